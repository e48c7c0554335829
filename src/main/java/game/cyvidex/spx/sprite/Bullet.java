/*
 * Moves and draws one pooled projectile per frame. update runs move, which picks a path from
 * moveType and factionType: a laser held to the player, a one-time aim, a turning missile, a ring
 * that widens, or a straight shot. move then hides the bullet once it leaves the play bounds, and
 * update advances the sprite animation. Angles are in degrees: x grows by speed·sin and y shrinks
 * by speed·cos, and the image is drawn turned 180 degrees from the travel angle. newObject hands
 * out bullets from the shared GameData.nodes_bullet pool and doubles the pool when every slot is
 * taken.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.com.GameMath;
import game.cyvidex.com.Media;
import game.cyvidex.com.Tools;
import game.cyvidex.script.Const;
import game.cyvidex.spx.SpxSprite;

//子弹
public class Bullet extends SpxSprite {
    //移动模式
    public int barrageType;
    /**
     * Chooses the branch in move; factionType then picks the player or enemy variant for aim and
     * missile types.
     */
    public int moveType;
    //速度
    public int speed;
    //阵营
    public int factionType;
    //角度
    public double bulletAngle;
    //半径
    public int radius;
    //初始位置
    public float initX;
    /**
     * Fixed centre for the widening ring path, which rebuilds x and y from this point and radius
     * each frame instead of stepping.
     */
    public float initY;
    //是否自动瞄准
    private boolean isAim;
    //自动瞄准计数
    private int automaticIndex;
    
    //激光索引
    public int laserIndex;
    //跟踪弹拖尾记录的位置
    private float lastx;
    private float lasty;
    //跟踪弹目标对象
    private Enemy missileTarget;
    //拖尾帧计数
    private int tailCount;
    //移动帧计数
    private int moveCount;
    
    //伤害，音效等数据
    public String soundFileID;
    /**
     * Copied from the template in GameData.dataBullet whenever a hidden slot is reused by set.
     */
    public int damage = 1;
    
    
    //导弹的目标数据
    //[0]数组标识，[1]数组对象索引
    private int[] missileTarID = {-1,-1};
    //自动追踪的最大帧数
    private final int AUTOTIME = 280;
    
    /**
     * Plays the sprite animation at once, so templates built here start animated before they are
     * cloned.
     */
    public Bullet(String path, TextureAtlas atlas, String spriteName) {
        super(path, atlas, spriteName);
        
        //播放自己的动作
        Play();
    }
  //画自己
  	public void draw(SpriteBatch batch, float parentAlpha) {
  		//加上屏幕震动偏移
  		Draw(GameData.context,x,y+GameData.shakeOffset);
  	}

    //更新动作
    public void update(GameScene gs) {
    	
        //移动位置
        move(gs);

        // Called after moving so the animation frame advances with the new position.
        Update();
    }

    //移动
    public void move(GameScene gs) {
        //移动计数
        moveCount++;
        //设置移动的参数
        switch (moveType) {
            // Laser segments are placed from the player's position each frame rather than stepped
            // by speed.
            case Const.ANGLE_LASER:  //激光,准备数据，需要游戏场景
                moveLaser(gs);
                break;
            case Const.ANGLE_AIM:
                switch (factionType)
                {
                    case GameData.BULLET_PLAYER:  //玩家自动瞄准
                        moveAimPlayer(gs);
                        break;
                    case GameData.BULLET_ENEMY:  //敌人自动瞄准
                        moveAimEnemy(gs);
                        break;
                }
                break;
            case Const.ANGLE_AUTO:  //追踪弹
            {
                switch (factionType)
                {
                    case GameData.BULLET_PLAYER:  //玩家导弹
                        moveMissilePlayer(gs);
                        break;
                    case GameData.BULLET_ENEMY:  //敌人导弹
                        moveMissileEnemy(gs);
                        break;
                }
                break;
            }
            // Every moveType other than laser, aim and auto falls through to moveCommon.
            default:  //一般子弹不用准备数据
                moveCommon(gs);
                break;
        }
        //边界检查
        checkInScreen();
    }
  //激光
    private void moveLaser(GameScene gs) {
        // While the player's laser is firing, each segment is pinned at player.x-2 and stacked by
        // laserIndex; otherwise it keeps moving 40 per frame until checkInScreen hides it.
        if (gs.player.bulletType == GameData.FIRE_LASER &&
            gs.player.IsVisible() && gs.player.isFire) {
           // y ends as player.y + laserIndex*40 + 40: for player.y 600 and laserIndex 2, offy is
           // 680 - y, and y becomes 720.
           float offy = gs.player.y + (laserIndex * 40) - y;
            x = gs.player.x - 2;
            y += (40 + offy);
        } else
            y += 40;
    }
    //一般子弹
    private void moveCommon(GameScene gs) {
    	switch (barrageType){
        case  34:
        case  35:
        case  36:
            // Barrage types 34 to 36 fly straight for 60 frames, then re-aim at the player once
            // and triple their speed.
            if (moveCount == 60) {
           	 //点到点间线角,只计算一次
               double dx = x - gs.player.x;
                // With the player 100 below on the same x, dx is 0 and atan2 gives -90, so the
                // angle is (270-90)%360 = 180, which moves y toward the player.
                bulletAngle = (270 + Math.atan2(y - gs.player.y, dx) * 180 / Math.PI) % 360;
                speed *= 3;
            }
          //move
            x = (float) (x + speed * Math.sin(bulletAngle * Math.PI / 180));
            y = (float) (y - speed * Math.cos(bulletAngle * Math.PI / 180));
            break;
        default:   //默认circle weapon
            radius += speed;
            //查表得到定点cos和sin,右移14位还原
            x = initX + (GameMath.cos((int)bulletAngle) * radius >> 14);
            y = initY - (GameMath.sin((int)bulletAngle) * radius >> 14);
            break;
    }
    }
    //瞄准，朝自机的位置射击(敌人)
    //点到点瞄准,只瞄准一次，中途因为自机快速移动可以躲过
    private void moveAimEnemy(GameScene gs) {
        //设置移动参数--和自机的位置相关
        if (!isAim) {
            // Set before the check so the angle is taken only on the first frame; later frames fly
            // straight on it.
            isAim = true;
           if (gs.player.IsVisible() && automaticIndex < AUTOTIME) {
           	 //点到点间线角,只计算一次
               double dx = x - gs.player.x;
                double dy = y - gs.player.y;
                // A target 100 to the right gives dx -100, dy 0, atan2 180, so (270+180)%360 = 90
                // and x grows by speed. The step is skipped when the target is within speed on
                // both axes.
                bulletAngle = (270 + Math.atan2(dy, dx) * 180 / Math.PI) % 360;
                //move 
                if (Math.abs(dx) > speed || Math.abs(dy) > speed) {
                    x += speed * Math.sin(bulletAngle * Math.PI / 180);
                    y -= speed * Math.cos(bulletAngle * Math.PI / 180);
                }
                // Counts frames spent aiming, bounded by AUTOTIME; set resets it to 0.
                automaticIndex++;
            } else {
                //move
                x += speed * Math.sin(bulletAngle * Math.PI / 180);
                y -= speed * Math.cos(bulletAngle * Math.PI / 180);
            }
        } else {
            //move
            x += speed * Math.sin(bulletAngle * Math.PI / 180);
            y -= speed * Math.cos(bulletAngle * Math.PI / 180);
        }
        //set image angle
        SetAngle((int)bulletAngle + 180);
    }
    //玩家自动瞄准
    private void moveAimPlayer(GameScene gs) {
        //设置移动参数--和敌人的位置相关
        if (!isAim)
        {
            isAim = true;
            //[0]为0~2,对应空中、中层、地面敌人数组,[1]为-1时没有目标
            missileTarID = lockTarget();
            // With no live visible enemy, the bullet is sent straight at 180 degrees, the
            // direction that grows y.
            if (missileTarID[1] == -1)
            {
                bulletAngle = 180;
                //move 
                x += speed * Math.sin(bulletAngle*Math.PI / 180);
                y -= speed * Math.cos(bulletAngle*Math.PI / 180);
            }
            else
            {
                //有目标时
                //通过索引能获得数组和数组对象
                float tarX = 0;
                float tarY = 0;
                // Index 0, 1 and 2 select the sky, mid and ground groups, in the same order that
                // lockTarget searches them.
                switch (missileTarID[0]) //数组标识位置
                {
                    case 0:
                       tarX = GameData.g5_skyEnemy.getActors().get(missileTarID[1]).x;
                        tarY = GameData.g5_skyEnemy.getActors().get(missileTarID[1]).y;
                        break;
                    case 1:
                       tarX = GameData.g3_midEnemy.getActors().get(missileTarID[1]).x;
                   	 tarY = GameData.g3_midEnemy.getActors().get(missileTarID[1]).y;
                        break;
                    case 2:
                       tarX = GameData.g1_groundEnemy.getActors().get(missileTarID[1]).x;
                   	 tarY = GameData.g1_groundEnemy.getActors().get(missileTarID[1]).y;
                        break;
                }
              //点到点间线角,只计算一次
                double dx =x-tarX;
                double dy = y - tarY;
                // Computed once, on the first frame, so the bullet does not follow the enemy
                // afterwards.
                bulletAngle = (270 + Math.atan2(dy, dx) * 180 / Math.PI) % 360;
                //move 
                if (Math.abs(dx) > speed || Math.abs(dy) > speed)
                {
                    x += speed * Math.sin(bulletAngle*Math.PI / 180);
                    y -= speed * Math.cos(bulletAngle*Math.PI / 180);
                }
            }
        }
        else
        {
            //move 
            x +=  speed * Math.sin(bulletAngle*Math.PI / 180);
            y -=  speed * Math.cos(bulletAngle*Math.PI / 180);
        }
        //set image angle
        SetAngle((int)bulletAngle + 180);
    }
    //敌人的导弹
    //bulletAngle
    private void moveMissileEnemy(GameScene gs) {
        //设置移动参数--和自机的位置相关
        if ( gs.player.IsVisible() && automaticIndex < AUTOTIME )
        {
            //有目标,并且没有超过最大追踪帧数
            double dx = x - gs.player.x;
            double dy =  y -  gs.player.y;
            //目标角度
            double tarAngle  = (270 + Math.atan2(dy, dx) * 180 / Math.PI) % 360;
            //弧度修正,必须是一个相对值才能和自己当前的角度(自转角)比较
            //自转角度是顺时针递加
            double turnAngle  = (tarAngle - bulletAngle+360)%360;
            // turnAngle is how far clockwise the target lies. For up to 180 the bullet turns
            // clockwise, otherwise the other way. It turns by omega only while the gap exceeds
            // omega, so it never overshoots. Example: angle 170 and target 200 give turnAngle 30
            // and a new angle of 172. An exact 180 gap gives no turn.
            double dir = turnAngle <= 180 ? 1 : -1;
            double omega = 2; //角速度
            if (speed>3) omega = 3;
            if (speed>4) omega = 4;

            //朝目标方向转动
            bulletAngle = (turnAngle < 180 && turnAngle > omega) || (turnAngle > 180 && 360 - turnAngle > omega) ? (bulletAngle + omega * dir) : bulletAngle;

            //move 
            if (Math.abs(dx) > speed || Math.abs(dy) > speed)
            {
                x += speed * Math.sin(bulletAngle*Math.PI / 180);
                y -= speed * Math.cos(bulletAngle*Math.PI / 180);
            }
            // automaticIndex is 0 only on the first tracked frame, so the sound plays once per
            // launch.
            if (automaticIndex <= 0){
            	  Media.playSound(GameData.dataSfx.get(soundFileID));
            }
           
            automaticIndex++;
        }
        else
        {
            // After 280 tracked frames, or once the player is hidden, the missile is removed
            // rather than left flying.
            SetVisible( false);
        }
        //set image angle
        SetAngle((int)bulletAngle + 180);
        //画尾
        addTail( gs,2);
    }
    //玩家导弹
    //bulletAngle
    private void moveMissilePlayer(GameScene gs) {
        //设置移动参数--和敌的位置相关
        //锁定敌机目标，没有目标时直线飞行
        if (missileTarget != null && missileTarget.hp > 0)
        {
            // Homing lasts while the locked enemy has hp left; omega is a fixed 4 degrees per
            // frame for player missiles.
            float tarX = missileTarget.x;
            float tarY = missileTarget.y;
            double dx = x - tarX;
            double dy = y - tarY;
            //目标角度
            double tarAngle = (270 + Math.atan2(dy, dx) * 180 / Math.PI) % 360;
            //弧度修正,必须是一个相对值才能和自己当前的角度(自转角)比较
            //自转角度是顺时针递加
            double turnAngle = (tarAngle - bulletAngle + 360) % 360;
            double dir = turnAngle <= 180 ? 1 : -1;
            double omega = 4; //角速度

            //朝目标方向转动
            bulletAngle = (turnAngle < 180 && turnAngle > omega) || (turnAngle > 180 && 360 - turnAngle > omega) ? (bulletAngle + omega * dir) : bulletAngle;

            //move 
            if (Math.abs(dx) > speed || Math.abs(dy) > speed)
            {
                x += speed * Math.sin(bulletAngle*Math.PI / 180);
                y -= speed * Math.cos(bulletAngle*Math.PI / 180);
            }
        }
        else
        {
            //move 
            x +=  speed * Math.sin(bulletAngle*Math.PI / 180);
            // Flies straight this frame and tries to lock the first live enemy, so homing resumes
            // from the next frame.
            y -=  speed * Math.cos(bulletAngle*Math.PI / 180);
            //获得追踪目标
            missileTarget = lockEnemyTarget();
        }
        //set image angle
        SetAngle((int)bulletAngle + 180);
        //画尾
        addTail( gs,1);
    }


    //加子弹的尾,delay为间隔帧数
    private void addTail(GameScene gs,int delay)
    {
        // A count of 0 records the current spot. Once the count passes delay, a particle drops
        // there and the count restarts. With delay 2 that means a particle every 4 frames, placed
        // where the missile was 3 frames earlier.
        if (tailCount == 0)
        {
            lastx = this.x;
            lasty = this.y;
        }
        if (tailCount > delay)
        {
            tailCount = 0;
            gs.addParticle(lastx,lasty);
        }
        else
            tailCount++;

    }
    //检查边界
    private void checkInScreen() {
        // Anything outside x -20..500 or y -80..800 is hidden, which frees its pool slot for
        // newObject.
        if (x < -20 || x > 500 || y < -80 || y > 800) {
            SetVisible( false);
        }
    }
    //导弹锁定第一个可视敌机对象
    private Enemy lockEnemyTarget()
    {
        Enemy enemy;
        // Returns the first visible enemy with hp above 0, checking sky, then mid, then ground;
        // null if none.
        for (int i = 0; i < GameData.g5_skyEnemy.getActors().size(); i++)
        {
        	enemy= (Enemy) GameData.g5_skyEnemy.getActors().get(i);
            if (enemy.IsVisible()&& enemy.hp > 0)
            {
                return enemy;
            }
        }
        for (int i = 0; i < GameData.g3_midEnemy.getActors().size(); i++)
        {
        	 enemy= (Enemy) GameData.g3_midEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
                return enemy;
            }
        }
        for (int i = 0; i < GameData.g1_groundEnemy.getActors().size(); i++)
        {
        	 enemy= (Enemy) GameData.g1_groundEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
                return enemy;
            }
        }
        return null;
    }

    //锁定第一个可视敌机对象,返回数组标识和索引
    public int[] lockTarget()
    {
        // Same search as lockEnemyTarget but returns {group, index}, with group 0 sky, 1 mid, 2
        // ground, and {-1, -1} when nothing qualifies.
        for (int i = 0; i < GameData.g5_skyEnemy.getActors().size(); i++)
        {
           Enemy enemy= (Enemy) GameData.g5_skyEnemy.getActors().get(i);
            if (enemy.IsVisible()&& enemy.hp > 0)
            {
            	return new int[] {0, i};
            }
        }
        for (int i = 0; i < GameData.g3_midEnemy.getActors().size(); i++)
        {
        	Enemy enemy= (Enemy) GameData.g3_midEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
            	return new int[] {1, i};
            }

        }
        for (int i = 0; i < GameData.g1_groundEnemy.getActors().size(); i++)
        {
        	Enemy enemy= (Enemy) GameData.g1_groundEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
            	return new int[] {2, i};
            }
        }
        return new int[] {-1, -1};
    }

  //重设(复用已隐藏的子弹节点)
    private Bullet set(int barrageType,
    		int ID, float x, float y, int angle, int speed, int factionType,int moveType
                 ) {
        //在循环中重位
        SetVisible( true);
     //指定音频
       soundFileID= GameData.dataBullet[ID].soundFileID;
         // Reuses a hidden pooled bullet: loads the shot parameters, clears the aim, missile, tail
         // and move counters, then copies sprite and animation state from template ID.
         this.barrageType=barrageType;
         this.speed=speed;
         this.bulletAngle= angle;
         this.radius=0;
         this.factionType=factionType;
         this.moveType=moveType;
         this.damage=GameData.dataBullet[ID].damage;
         
        this.x = x;
        this.y = y;
        this.initX=x;
        this.initY=y;
        
        // Without these resets a reused bullet would keep the previous shot's lock and counters,
        // and skip re-aiming.
        isAim = false;
        missileTarID = new int[] {-1, -1};
        missileTarget = null;


        automaticIndex=0;
        tailCount=0;
        moveCount=0;

        lastx=0;
        lasty=0;
        laserIndex=0;
        
        //set状态
        
        this.spx =  GameData.dataBullet[ID].spx;
    	this.listener=GameData.dataBullet[ID].listener;
    	this.transform=GameData.dataBullet[ID].transform;
    	this.angle=GameData.dataBullet[ID].angle;
    	this.scaleX=GameData.dataBullet[ID].scaleX;
    	this.scaleY=GameData.dataBullet[ID].scaleY;
     
    	// Because this is copied after SetVisible(true), the bullet's visible flag ends up as the
    	// template's value.
    	this.visible=GameData.dataBullet[ID].visible;
    	this.actionIndex=GameData.dataBullet[ID].actionIndex;
    	this.sequenceIndex=GameData.dataBullet[ID].sequenceIndex;
    	this.lastUpdateTime=GameData.dataBullet[ID].lastUpdateTime;
    	this.delay=GameData.dataBullet[ID].delay;
    	this.playCount=GameData.dataBullet[ID].playCount;
    	this.playing=GameData.dataBullet[ID].playing;
    	this.isPause=GameData.dataBullet[ID].isPause;
    	this.isNotShake=GameData.dataBullet[ID].isNotShake;
    	this.playParam=GameData.dataBullet[ID].playParam;
    	this.startSequenceIndex=GameData.dataBullet[ID].startSequenceIndex;
    	this.pauseTimeOffset=GameData.dataBullet[ID].pauseTimeOffset;
    	this.eventMask=GameData.dataBullet[ID].eventMask;
    	this.images=GameData.dataBullet[ID].images;

        return this;
    }

    //新建(创建对象)
    private Bullet setNew(
    		int barrageType,float x, float y, int angle, int speed, int factionType,int moveType
                 ) {

        //在循环中重位
        SetVisible( true);
        // Used only right after clone(), so only the shot parameters are set; other fields keep
        // what the clone holds.
        this.speed=speed;
        this.barrageType=barrageType;
        this.bulletAngle= angle;
        this.factionType=factionType;
        this.moveType=moveType;
        
        this.x = x;
        this.y = y;
        this.initX=x;
        this.initY=y;

        return this;
    }

    //动态生成对象方法 需要传递子弹生成的初始数据
    public static Bullet newObject(int barrageType,int ID, float x, float y, int angle, int speed, int factionType,int moveType) {
        //已经创建的节点复用
        //交替从数组前后查找空闲节点
        if(Tools.engineGap(2)){
        	 // The first empty slot gets a fresh clone of template ID; otherwise the first hidden
        	 // bullet is refilled via set.
        	 for (int i = 0; i <  GameData.nodes_bullet.length; i++) {
                 //visible=false 表示已经创建了，但没有被渲染的节点，可以复用
                 if (GameData.nodes_bullet[i] == null) {  //克隆
                	 // Cloned from the GameData.dataBullet template whose index is ID.
                	 GameData.nodes_bullet[i] = (Bullet)  GameData.dataBullet[ID].clone();
                	 GameData.nodes_bullet[i].setNew(barrageType,x, y, angle, speed, factionType,moveType);
                     return GameData.nodes_bullet[i];
                 } else if (!GameData.nodes_bullet[i].IsVisible()) {
                     // A hidden bullet is reused whatever template it came from, because set
                     // reloads the sprite from ID.
                     return GameData.nodes_bullet[i].set(barrageType,ID,x, y, angle, speed, factionType,moveType);
                 }
             }
        }else{
        	 for (int i =  GameData.nodes_bullet.length-1; i >= 0; i--) {
                 //visible=false 表示已经创建了，但没有被渲染的节点，可以复用
                 if (GameData.nodes_bullet[i] == null) {  //克隆
                	 GameData.nodes_bullet[i] = (Bullet)  GameData.dataBullet[ID].clone();
                	 GameData.nodes_bullet[i].setNew(barrageType,x, y, angle, speed, factionType,moveType);
                     return GameData.nodes_bullet[i];
                 } else if (!GameData.nodes_bullet[i].IsVisible()) {
                     return GameData.nodes_bullet[i].set(barrageType,ID,x, y, angle, speed, factionType,moveType);
                 }
             }
        }
       

        //新建节点存放
        int newSize =  GameData.nodes_bullet.length * 2;
        // When every slot holds a visible bullet, the pool doubles: 8 busy slots become 16, and
        // the retry clones into slot 8 or slot 15, depending on the scan direction. The pool must
        // be non-empty for doubling to add room.
        Bullet[] newNodes = new Bullet[newSize];
        for (int i = 0; i <  GameData.nodes_bullet.length; i++) {
            newNodes[i] =  GameData.nodes_bullet[i];
        }
         // The new half is all null, so the recursive call always finds an empty slot.
         GameData.nodes_bullet = newNodes;
        //递归再次寻找Node或创建
        return newObject(barrageType,ID, x, y, angle, speed, factionType,moveType);
    }
}
