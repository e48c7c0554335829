/*
 * Hands out PoolObject instances from a static array, filling empty slots with new objects and
 * reusing ones not in use. The scan runs forward when currIndex is even and backward when it is
 * odd. When no slot qualifies, the array doubles and the search starts over.
 */
package game.cyvidex.com;

public class PoolObject {

	private static int currIndex;
	private static PoolObject[] nodes = new PoolObject[128];
	
	public static PoolObject newObject() {
		if(currIndex % 2 == 0) {
			for(int i = 0; i < nodes.length; i++) {
				if(nodes[i] == null) {
					nodes[i] = new PoolObject();
					return nodes[i];
				}
				if(!nodes[i].isInUse()) {
					return nodes[i].set();
				}
			}
		} else {
			for(int i = nodes.length - 1; i >= 0; i--) {
				if(nodes[i] == null) {
					nodes[i] = new PoolObject();
					return nodes[i];
				}
				if(!nodes[i].isInUse()) {
					return nodes[i].set();
				}
			}
		}

		
		// Existing entries keep their indices, so the first new slot is at the old length.
		int newSize = nodes.length * 2;
		PoolObject[] newNodes = new PoolObject[newSize];
		for(int i = 0; i< nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		
		return newObject();
	}
	
	private boolean isInUse() {
		return false;
	}
	
	private PoolObject set() {
		return null;
	}
	
	
}
