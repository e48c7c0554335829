package game.cyvidex.script;

/**
 * One script event: the game index it runs at, its command type (the ScriptData command ids) and
 * its parameters, each an index into the ScriptData list of the type that command reads.
 */
public class ScriptModule {

	public int index;
	public int type;
	public int[] parameter;

	public ScriptModule(int index, int type, int[] parameter) {
		this.index = index;
		this.type = type;
		this.parameter = parameter;
	}
}
