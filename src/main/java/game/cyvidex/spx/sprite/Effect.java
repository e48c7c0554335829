/*
 * Plays visual effects from a shared pool. newObject scans GameData.nodes_effect for an empty or
 * hidden slot. An empty slot gets a clone of the GameData.dataEffect template, and a hidden one
 * gets that template's sprite and animation state copied onto it. When no slot is free, the array
 * is doubled and the scan is retried. Each effect is placed at the given point and drawn with the
 * global shake offset added to y.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.com.Tools;
import game.cyvidex.spx.SpxSprite;

//特效
public class Effect extends SpxSprite {
   
    //音效等数据
    
    public String soundFileID;
    public byte type;
    public Effect(String path, TextureAtlas atlas, String spriteName) {
        super(path, atlas, spriteName);
        //播放自己的动作
         SetPlayCount(1);
        Play(17,0);
        
    }

   //画自己
 	public void draw(SpriteBatch batch, float parentAlpha) {
 		//加上屏幕震动偏移
 		Draw(GameData.context,x,y+GameData.shakeOffset);
 	}

    
  //重设(复用已隐藏的特效节点)
    private Effect set(
    	
    		int ID, float x, float y) {
        //在循环中重位
        SetVisible( true);
        
        // Position comes first; the state copied after it, visible included, is taken from
        // template ID.
        SetPosition(x,y);
        
   
        //set状态
         soundFileID=GameData.dataEffect[ID].soundFileID;
         type=GameData.dataEffect[ID].type;
         spx = GameData.dataEffect[ID].spx;
         listener=GameData.dataEffect[ID].listener;
         transform=GameData.dataEffect[ID].transform;
         angle=GameData.dataEffect[ID].angle;
         scaleX=GameData.dataEffect[ID].scaleX;
         scaleY=GameData.dataEffect[ID].scaleY;
      
         visible=GameData.dataEffect[ID].visible;
         actionIndex=GameData.dataEffect[ID].actionIndex;
         sequenceIndex=GameData.dataEffect[ID].sequenceIndex;
         lastUpdateTime=GameData.dataEffect[ID].lastUpdateTime;
         delay=GameData.dataEffect[ID].delay;
         playCount=GameData.dataEffect[ID].playCount;
         playing=GameData.dataEffect[ID].playing;
         isPause=GameData.dataEffect[ID].isPause;
         isNotShake=GameData.dataEffect[ID].isNotShake;
         playParam=GameData.dataEffect[ID].playParam;
         startSequenceIndex=GameData.dataEffect[ID].startSequenceIndex;
         pauseTimeOffset=GameData.dataEffect[ID].pauseTimeOffset;
         eventMask=GameData.dataEffect[ID].eventMask;
         images=GameData.dataEffect[ID].images;

        return this;
    }
    //新建(创建对象)
    private  Effect set(float x,float y) {

        //在循环中重位
        SetVisible( true);
        // Used only right after clone(), so only visibility and position are set here.
        SetPosition(x,y);
        return this;
    }
    /**
     * 创建特效
     */
    public static Effect newObject(  int ID, float x, float y) {
    	
        //已经创建的节点复用
        //交替从数组前后查找空闲节点
        if(Tools.engineGap(2)){
        	 for (int i = 0; i < GameData.nodes_effect.length; i++) {
                 //visible=false 表示已经创建了，但没有被渲染的节点，可以复用
                 if (GameData.nodes_effect[i] == null) {  //克隆
                	 // The first empty slot gets a clone of template ID; otherwise the first
                	 // hidden effect is overwritten.
                	 GameData.nodes_effect[i] = (Effect) GameData.dataEffect[ID].clone();
                	 GameData.nodes_effect[i].set(x, y);
                     return GameData.nodes_effect[i];
                 } else if (!GameData.nodes_effect[i].IsVisible()) {
                     //已隐藏的节点直接覆盖复用
                     return GameData.nodes_effect[i].set( ID,x, y);
                 }
             }
        }else{
        	 for (int i =  GameData.nodes_effect.length-1; i >= 0; i--) {
                 //visible=false 表示已经创建了，但没有被渲染的节点，可以复用
                 if (GameData.nodes_effect[i] == null) {  //克隆
                	 GameData.nodes_effect[i] = (Effect) GameData.dataEffect[ID].clone();
                	 GameData.nodes_effect[i].set(x, y);
                     return GameData.nodes_effect[i];
                 } else if (!GameData.nodes_effect[i].IsVisible()) {
                     //已隐藏的节点直接覆盖复用
                     return GameData.nodes_effect[i].set(ID,x, y);
                 }
             }
        }
       

        //新建节点存放
        int newSize =  GameData.nodes_effect.length * 2;
        // With every slot busy the pool doubles, and the retry fills the first new slot it
        // reaches, which is always empty.
        Effect[] newNodes = new Effect[newSize];
        for (int i = 0; i <  GameData.nodes_effect.length; i++) {
            newNodes[i] =  GameData.nodes_effect[i];
        }
         GameData.nodes_effect = newNodes;
        //递归再次寻找Node或创建
        return newObject(ID, x, y);
    }
}
