/*
 * Owns two stages of messages for a GameScene: a centre stage of Message actors and a right stage
 * of Message2 actors stacked upward. Each addMessage variant sets the scene's isPause flag and
 * records the time. render first runs update, which ends a pause after 2 s, advances centre
 * messages only while unpaused, always advances right messages, and drops any that have hidden
 * themselves. It then draws and acts both stages. Region names are looked up in Assets atlases, so
 * Assets must be loaded before any message is added.
 */
package game.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;

/**
 * 游戏消息管理类
 * 
 * 
 */
public class MessageManager {

	private Stage msg_center;
	private Stage msg_right;
	private GameScene gs;
	/**
	 * Time of the latest add. Every add, including addMessageRight, restarts the 2 s pause window.
	 */
	private long time;
	
	/**
	 * 构造注册消息管理类
	 */
	public MessageManager(int width,int height,boolean isFilter,GameScene gameScene) {
		gs = gameScene;
		msg_center = new Stage(width, height, isFilter);
		msg_right = new Stage(width, height, isFilter);
	}
	
	/**
	 * 添加消息
	 */
	public void addMessage(String trName,boolean isPause,boolean isMove){
		gs.isPause=isPause;
		TextureRegion tr= Assets.getInstance().atlas_message.findRegion(trName);
		// The name is "msg" plus the current count, so after removals two actors can share a name.
		Message msg = new Message(tr,"msg"+msg_center.getActors().size(),isMove);
		msg.x = msg_center.width()/2;
		msg.y = msg_center.height()/2+50;
		msg_center.addActor(msg);
		time=System.currentTimeMillis();
	}
	
	/**
	 * 添加指定位置消息
	 */
	public void addMessage(String trName, float x, float y,boolean isPause,boolean isMove){
		gs.isPause=isPause;
		TextureRegion tr= Assets.getInstance().atlas_message.findRegion(trName);
		Message msg = new Message(tr,"msg"+msg_center.getActors().size(),isMove);
		msg.x = x;
		msg.y = y;
		msg_center.addActor(msg);
		time=System.currentTimeMillis();
	}
	
	/**
	 * 添加数字消息
	 */
	public void addMessage(String trName , int number, float x, float y,boolean isPause,boolean isMove){
		gs.isPause=isPause;
		// Number messages take their digit region from atlas_num02 instead of atlas_message.
		TextureRegion tr_num = Assets.getInstance().atlas_num02.findRegion(trName);
		Message msg = new Message("msgNumber", number, tr_num,isMove);
		msg.x = x;
		msg.y = y;
		msg_center.addActor(msg);
		time=System.currentTimeMillis();
	}
	
	/**
	 * 添加战报消息 - 右
	 */
	public void addMessageRight(String trName){
		TextureRegion tr= Assets.getInstance().atlas_message.findRegion(trName);
		Message2 msg = new Message2(tr);
		// 已有消息上移，为新消息腾出位置
		for(int i=0;i<msg_right.getActors().size();i++){
			// Each earlier notice moves up 100 and the new one takes 500. Adding a third gives
			// 700, 600 and 500.
			msg_right.getActors().get(i).y += 100;
		}
		msg_right.addActor(msg);
		Media.playSound(GameData.dataSfx.get("message.mp3"));
		time=System.currentTimeMillis();
	}
	
	/**
	 * 信息逻辑
	 */
	private void update(){
		if(gs.isPause){
			// The pause ends 2000 ms after the latest add, whether or not messages have finished.
			// Until then, centre message counters do not advance.
			if(System.currentTimeMillis()-time>2000){
				gs.isPause=false;
			}
		} else {
			// 中部信息
			for(int i=0;i<msg_center.getActors().size();i++){
				Message msg = (Message) msg_center.getActors().get(i);
				msg.update();
				if(!msg.visible){
					msg_center.removeActor(msg);
					// Removal shifts later actors down one index; without the step back, the next
					// message would be skipped this frame.
					i--;
				}
			}
		}
		// 右部信息
		for (int i = 0; i < msg_right.getActors().size(); i++) {
			Message2 msg = (Message2) msg_right.getActors().get(i);
			msg.update();
			if (!msg.visible) {
				msg_right.removeActor(msg);
				i--;
			}
		}
	}

	/**
	 * 信息渲染
	 */
	public void render(){
		update();
		// 中部信息
		msg_center.draw();
		// act steps the FadeOut actions by this frame's delta; the visible flag they clear is
		// checked in the next frame's update.
		msg_center.act(Gdx.graphics.getDeltaTime());
		// 右部信息
		msg_right.draw();
		msg_right.act(Gdx.graphics.getDeltaTime());
	}
	
	/**
	 * 信息释放
	 */
	public void dispose(){
		msg_center.dispose();
		msg_right.dispose();
	}
}
