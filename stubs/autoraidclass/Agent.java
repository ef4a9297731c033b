// Stand-in for the subsystem's agent type (part of the Device stand-in); the installer only
// declares a field of it.
package autoraidclass;

public class Agent
{
}
