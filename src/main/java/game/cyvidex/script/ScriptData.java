/*
 * Keeps parsed script values in static typed lists shared across the program, along with the
 * script event list and a set of rank keys. Each put method appends a value to the list for its
 * type and records that value's index in parameter. A reader walks parameter in order and passes
 * each index to the getter of the matching type. dispose empties the stored values, the events and
 * the keys so the next script starts from empty lists.
 */
package game.cyvidex.script;

import java.util.Vector;

public class ScriptData {

	// script command ids
	public static final int ADDENEMY = 0;
	public static final int MAPSPEEDUP = 1;
	public static final int SETMAPEFFECT = 2;
	public static final int SETMUSIC = 3;
	public static final int SETSOUND = 4;
	public static final int MUSICACTION = 5;
	public static final int SCROLLMAP = 6;
	public static final int SETMESSAGE = 7;
	public static final int TEACHINGEND = 8;
	public static final int MOVEPLAYER = 9;
	public static final int USESKILL = 10;
	public static final int SETPLAYERFIRE = 11;

	//===============================================================
	// data
	//===============================================================
	
	public static Vector<String> dataString = new Vector<String>();
	public static Vector<Integer> dataInt = new Vector<Integer>();
	public static Vector<Short> dataShort = new Vector<Short>();
	public static Vector<Byte> dataByte = new Vector<Byte>();
	public static Vector<Boolean> dataBoolean = new Vector<Boolean>();
	
	public static Vector<int[]> dataInts = new Vector<int[]>();
	public static Vector<ScriptModule> vScript = new Vector<ScriptModule>();// script events
	// index of each stored value in its typed list
	public static Vector<Integer> parameter = new Vector<Integer>();

	//===============================================================
	// command
	//===============================================================
	
	public static Vector<String> vRankRole = new Vector<String>();

	//===============================================================
	// util
	//===============================================================
	public static void putString(String value) {
		// The index is read before the add, so it equals the new value's position: with two
		// strings stored, putString("a") records 2 and stores "a" at index 2.
		parameter.add(dataString.size());
		dataString.add(value);
	}

	public static void putInt(int value) {
		// parameter mixes indices from every typed list, so an index means nothing without knowing
		// which put call made it; a reader must repeat the same type order.
		parameter.add(dataInt.size());
		dataInt.add(value);
	}

	public static void putInts(int[] value) {
		parameter.add(dataInts.size());
		dataInts.add(value);
	}

	public static void putShort(short value) {
		parameter.add(dataShort.size());
		dataShort.add(value);
	}

	public static void putByte(byte value) {
		parameter.add(dataByte.size());
		dataByte.add(value);
	}

	public static void putBoolean(boolean value) {
		parameter.add(dataBoolean.size());
		dataBoolean.add(value);
	}
	
	public static String getString(int id){
		// check string by vi tri
		if(dataString.size()<=0 || id< 0 || id >= dataString.size()){
			System.out.println("dataString out of index");
		}

		// A bad id is only logged; elementAt then throws ArrayIndexOutOfBoundsException for it,
		// and the other getters follow the same pattern.
		return dataString.elementAt(id);
	}

	public static int getInt(int id){
		// check int by vi tri
		if(dataInt.size()<=0 || id< 0 || id >= dataInt.size()){
			System.out.println("dataInt out of index");
		}

		return dataInt.elementAt(id);
	}
	
	public static int[] getInts(int id){
		// check int by vi tri
		if(dataInts.size()<=0 || id< 0 || id >= dataInts.size()){
			System.out.println("dataInts out of index");
		}

		return dataInts.elementAt(id);
	}
	
	public static short getShort(int id){
		// check short by vi tri
		if(dataShort.size()<=0 || id< 0 || id >= dataShort.size()){
			System.out.println("dataShort out of index");
		}

		return dataShort.elementAt(id);
	}
	
	public static byte getByte(int id){
		// check byte by vi tri
		if(dataByte.size()<=0 || id< 0 || id >= dataByte.size()){
			System.out.println("dataByte out of index");
		}

		return dataByte.elementAt(id);
	}
	
	public static boolean getBoolean(int id){
		// check boolean by vi tri
		if(dataBoolean.size()<=0 || id< 0 || id >= dataBoolean.size()){
			System.out.println("dataBoolean out of index");
		}

		return dataBoolean.elementAt(id);
	}
	
	/**
	 * Adds key to vRankRole only if no equal string is already there, checking each stored key
	 * with equals in a linear scan; on an empty list the key is added without any comparison.
	 */
	public static void addKey(String key){
		if(vRankRole.size()>0){
			for(int i =0;i<vRankRole.size();i++){
				String roleKey = vRankRole.elementAt(i);
				if(key.equals(roleKey))return;
			}
			
			vRankRole.add(key);
		}else{
			vRankRole.add(key);
		}
	}
	
	public static void dispose(){
		dataString.clear();
		dataInt.clear();
		dataShort.clear();
		dataByte.clear();
		dataBoolean.clear();
		dataInts.clear();

		vScript.clear();
		vRankRole.clear();
	}
}
