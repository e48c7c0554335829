package zenrelio.space.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.cyvidex.Config;
import game.cyvidex.Driver;
import game.cyvidex.Game;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.Props;
import game.cyvidex.ui.gameover.Countdown;
import game.cyvidex.ui.mainmenu.MainMenu;
import game.cyvidex.ui.store.BuyRank;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import cyvidex.com.sms.SMSUtil;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	Driver d;

	@Before
	public void launch() {
		d = Driver.launch();
		assertTrue(d.until(MainMenu.class, 15000));
		// the menu takes the input back when its fade in ends
		d.idle(1000);
	}

	/** Taps the middle of the actor, in screen pixels of the 480 x 800 stage. */
	void tap(Actor a) {
		d.tap(a.x + a.width / 2, 800 - (a.y + a.height / 2));
	}

	Actor at(Stage stage, float y) {
		for (Actor a : stage.getActors())
			if (a.y == y)
				return a;
		throw new AssertionError("no actor at y " + y);
	}

	@Test
	public void goldPackComesBackUnpaidAndAddsItsCoinsOnlyWhenPaid() {
		Props.coinNum = 5;
		Countdown countdown = new Countdown(null);
		countdown.setState(countdown.STATE_NOTENOUGH);
		tap(countdown.stage_notenough.findActor("trGetcoin"));

		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			tap(at(countdown.buyGold.stage_gold, 440));
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString(), log.toString().contains("Purchase.order " + CyvidexAndroid.GOLD25 + ": unpaid"));
		assertEquals(5, Props.coinNum);
		assertFalse(CyvidexAndroid.mProgressDialog.isShowing());

		// paid, as only a real purchase could answer
		CyvidexAndroid.listener.onBillingFinish(Purchase.ORDER_OK, null);
		Props.coinNum = 0;
		Props.readData();
		assertEquals(30, Props.coinNum);
	}

	@Test
	public void activationSmsIsSentAndOnlyAConfirmedSendUnlocks() {
		Config.isGameActivating = false;
		BuyRank buyRank = new BuyRank(new GameScene((Game) d.activity.getApplicationListener()));
		Gdx.input.setInputProcessor(buyRank.stage_instructions);
		Actor ok = at(buyRank.stage_instructions, 10);

		tap(ok);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("YOUR_SMS_NUMBER", sms.getDestinationAddress());
		sent(sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(SMSUtil.STATE_FAIL, SMSUtil.state);
		assertFalse(Config.isGameActivating);

		tap(ok);
		sent(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams(), Activity.RESULT_OK);
		assertTrue(Config.isGameActivating);
		Config.isGameActivating = false;
		GameRecord.readActivationRecord();
		assertTrue(Config.isGameActivating);
	}

	/** What the radio reports for the SMS: its sent broadcast with that result. */
	void sent(TextSmsParams sms, int result) {
		Intent intent = shadowOf(sms.getSentIntent()).getSavedIntent();
		d.activity.sendOrderedBroadcast(intent, null, null, null, result, null, null);
		d.idle(50);
	}
}
