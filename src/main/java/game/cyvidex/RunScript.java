/*
 * Loads one stage's binary script and turns it into game events and enemies. loadMapScript reads
 * pools of strings, ints, int arrays, shorts, bytes and booleans, followed by script modules and
 * rank role names, and appends all of them to the static ScriptData lists. loadStageEnemy then
 * builds an Enemy for each add-enemy module. doCommand is called with the scene's current game
 * index and runs every module, and adds every prepared enemy, whose index matches. dispose
 * releases the atlases of the prepared enemies.
 */
package game.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

import game.cyvidex.com.Media;
import game.cyvidex.com.Tools;
import game.cyvidex.script.Const;
import game.cyvidex.script.ScriptData;
import game.cyvidex.script.ScriptModule;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.ui.mainmenu.Loading;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class RunScript {

	/**
	 * Enemies built from the script ahead of time, waiting for their game index to come up.
	 */
	private  Vector<Enemy> stageEnemy = new Vector<Enemy>();

	public  void loadMapScript(byte gameRank) {

		// The file name is built from the rank; for example, rank 2 reads stage2.script from the
		// data path.
		FileHandle fileHandle = Gdx.files.internal(GameData.PATH_DATA + "stage"
				+ gameRank + ".script");
		InputStream is = fileHandle.read();
		// Each section begins with an int count, and the sections must be read in exactly this
		// order to match the file layout.
		try (DataInputStream dataIn = new DataInputStream(is)) {
			int stringSize = dataIn.readInt();
			for (int i = 0; i < stringSize; i++) {
				ScriptData.dataString.add(dataIn.readUTF());
			}
			int intSize = dataIn.readInt();
			for (int i = 0; i < intSize; i++) {
				ScriptData.dataInt.add(dataIn.readInt());
			}
			int intsSize = dataIn.readInt();
			for (int i = 0; i < intsSize; i++) {
				int arrayLength = dataIn.readInt();
				int[] values = new int[arrayLength];
				for (int j = 0; j < arrayLength; j++) {
					values[j] = dataIn.readInt();
				}
				ScriptData.dataInts.add(values);
			}
			int shortSize = dataIn.readInt();
			for (int i = 0; i < shortSize; i++) {
				ScriptData.dataShort.add(dataIn.readShort());
			}
			int byteSize = dataIn.readInt();
			for (int i = 0; i < byteSize; i++) {
				ScriptData.dataByte.add(dataIn.readByte());
			}
			int booleanSize = dataIn.readInt();
			for (int i = 0; i < booleanSize; i++) {
				ScriptData.dataBoolean.add(dataIn.readBoolean());
			}
			int scriptSize = dataIn.readInt();
			Tools.log("scriptSize=" + scriptSize);
			for (int i = 0; i < scriptSize; i++) {
				int index = dataIn.readInt();
				int type = dataIn.readInt();
				// Parameters are indexes into the data pools above, not literal values.
				int[] parameter = new int[dataIn.readInt()];
				for (int j = 0; j < parameter.length; j++) {
					parameter[j] = dataIn.readInt();
				}
				ScriptData.vScript.add(new ScriptModule(index, type, parameter));
			}

			// 角色等级
			int rankRoleSize = dataIn.readInt();
			for (int i = 0; i < rankRoleSize; i++) {
				ScriptData.vRankRole.add(dataIn.readUTF());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after loadMapScript, since it reads the modules and pools that call fills.
	 */
	public  void loadStageEnemy() {
		for (int i = 0; i < ScriptData.vScript.size(); i++) {
			ScriptModule sm = ScriptData.vScript.elementAt(i);
			switch (sm.type) {
			case ScriptData.ADDENEMY:
				int index = ScriptData.getInt(sm.parameter[0]);
				String roleName = ScriptData.getString(sm.parameter[1]);
				int startX = ScriptData.getInt(sm.parameter[2]);
				int startY = ScriptData.getInt(sm.parameter[3]);
				boolean isDeadFire = ScriptData.getBoolean(sm.parameter[4]);
				int itemID = ScriptData.getInt(sm.parameter[5]);
				int layerType = ScriptData.getInt(sm.parameter[6]);

				Vector<int[]> dataInts = new Vector<int[]>();
				// Parameter 7 gives the count of enemy script arrays, which follow from parameter
				// 8 on; for example, a count of 2 reads parameters 8 and 9.
				int enemyScriptNum = ScriptData.getInt(sm.parameter[7]);
				for (int m = 0; m < enemyScriptNum; m++) {
					dataInts.add(ScriptData.getInts(sm.parameter[m + 8]));
				}

				// Each enemy is a clone of a role template looked up by name in GameData.dataRole.
				Enemy enemy = (Enemy) GameData.dataRole.get(roleName).clone();
				enemy.index = index;
				enemy.SetPosition(startX, startY);
				enemy.isDeadFire = isDeadFire;
				enemy.level = (byte) layerType;
				enemy.setScript(dataInts);

				enemy.itemFallType = itemID;

				// A sound is loaded only when the enemy has a sound file name set.
				if (!enemy.sfxFileName.equals("")) {
					enemy.sfx = Media.loadSound(enemy.sfxFileName);
				}
				stageEnemy.add(enemy);
				break;
			default:
				break;
			}
		}
		Tools.log("stageEnemy number=" + stageEnemy.size());
	}

	public void doCommand(GameScene gs) {
		for (int i = 0; i < ScriptData.vScript.size(); i++) {
			ScriptModule sm = ScriptData.vScript.elementAt(i);
			// Only modules tagged with the current game index run, so calling again with the same
			// index repeats their effects.
			if (sm.index == gs.gameIndex) {
				switch (sm.type) {
				case ScriptData.MAPSPEEDUP:
					int time = ScriptData.getInt(sm.parameter[0]);
					int speed = ScriptData.getInt(sm.parameter[1]);
					gs.setMapSpeedUp(time, speed);
					break;
				case ScriptData.SETMAPEFFECT:
					int effectType = ScriptData.getInt(sm.parameter[0]);
					boolean isUseShadow = ScriptData.getBoolean(sm.parameter[1]);
					gs.setMapEffect(effectType);
					// The shadow flag is a global Config setting, so it stays set for later code
					// until another module changes it.
					Config.isUseShadow = isUseShadow;
					break;
				case ScriptData.SETMUSIC:
					String musicFileName = ScriptData.getString(sm.parameter[0]);
					boolean isLoop = ScriptData.getBoolean(sm.parameter[1]);
					Media.loadMusic(musicFileName);
						Media.playMusic(isLoop);
					break;
				case ScriptData.SETSOUND:
					String soundFileName = ScriptData.getString(sm.parameter[0]);
					Media.playSound(GameData.dataSfx.get(soundFileName));
					break;
				case ScriptData.MUSICACTION:
					int type = ScriptData.getInt(sm.parameter[0]);
					// 音乐控制
					switch (type) {
					// A music action code not listed here does nothing.
					case Const.MUSIC_ACTION_STOP:
						Media.stopMusic();
						break;
					case Const.MUSIC_ACTION_PAUSE:
						Media.pauseMusic();
						break;
					case Const.MUSIC_ACTION_PLAY:
						Media.resumeMusic();
						break;
					}
					break;
				case ScriptData.SCROLLMAP:
					gs.isScroll = ScriptData.getBoolean(sm.parameter[0]);
					break;
				case ScriptData.SETMESSAGE:
					String trName = ScriptData.getString(sm.parameter[0]);
					boolean isPause = ScriptData.getBoolean(sm.parameter[1]);// 是否暂停游戏
					boolean isMove = ScriptData.getBoolean(sm.parameter[2]);// 是否移动
					gs.messageManager.addMessage(trName, isPause,
							isMove);
					break;
				case ScriptData.TEACHINGEND:
					// Ends the teaching stage: the rank is set to 1 and a new game scene is loaded
					// after a 0.3-second fade.
					GameData.gameRank = 1;
					Media.stopMusic();
					gs.startScreen(new Loading(gs.getGame(),
							new GameScene(gs.getGame())), FadeOut.$(0.3f));
					break;
				case ScriptData.MOVEPLAYER:
					int x = ScriptData.getInt(sm.parameter[0]);
					int y = ScriptData.getInt(sm.parameter[1]);
					gs.player.SetPosition(x, y);
					break;
				case ScriptData.USESKILL:
					int skillType = ScriptData.getInt(sm.parameter[0]);
					// Skill codes: 0 is a bomb, 1 a shield, 2 a score bomb and 3 a time warp; any
					// other code is ignored.
					switch (skillType) {
					case 0:
						gs.useBomb();
						break;
					case 1:
						gs.useShield();
						break;
					case 2:
						gs.useScoreBomb();
						break;
					case 3:
						gs.useTimeWarp();
						break;
					}
					break;
				case ScriptData.SETPLAYERFIRE:
					gs.player.setFire(ScriptData.getBoolean(sm.parameter[0]));
					break;

				default:
					break;
				}
			}
		}
		// Enemies whose index matches are handed to the scene on this step, but they are not
		// removed from the list.
		for (int i = 0; i < stageEnemy.size(); i++) {
			Enemy enemy = stageEnemy.elementAt(i);
			if (gs.gameIndex == enemy.index) {
				gs.addEnemy(enemy);
			}
		}
	}

	public void dispose() {
		for(int i =0 ; i < stageEnemy.size();i++){
			// Each enemy's atlas is disposed before the list is cleared.
			stageEnemy.elementAt(i).atlas.dispose();
		}
		stageEnemy.clear();
	}
}
