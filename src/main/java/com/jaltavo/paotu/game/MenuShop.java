/*
 * A full-screen shop dialog listing five diamond offers, each row pairing amounts from the mai,
 * song and money arrays with a buy button. Clicks are routed by actor name, "close" or "item_0" to
 * "item_4", and each item name selects a matching AndroidLauncher pay code. The balance shown is
 * cached in diamondAmount and reloaded from Game.setting when the dialog gains a parent or
 * obtainDiamond runs. fetchDiamondAmount posts the stored uid to the server and, on success,
 * writes the result back to Game.setting. Closing first refreshes PopStar.prop's balance when that
 * object exists.
 */
package com.jaltavo.paotu.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jaltavo.paotu.AndroidLauncher;
import com.jaltavo.paotu.Bean.DiamondBean;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.SharedPreferencesUtility;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.http.HttpHelper;
import com.jaltavo.paotu.http.RxUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MenuShop extends Group {
	private BitmapFont white_font;
	private BitmapFont black_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_shop;
	private Texture diamond;
	private Texture zengsong;
	private Texture shop_item;
	private Texture title_bg;
	private Button close;
	private ClickListener listener;

	/**
	 * draw reads the three arrays with the same index, so they must stay five long and in step;
	 * row 3 shows 60, 80 and 6.
	 */
	public int[] mai = { 10, 20, 40, 60, 100 };
	public int[] song = { 10, 20, 40, 80, 200 };
	public int[] money = { 1, 2, 4, 6, 8 };

	private final int PERMISSION_REQUESTCODE = 1;

	private long diamondAmount = 0;

	private String uid;

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	private String order;

	public MenuShop() {
		this.setBounds(0, 0, Game.width, Game.height);
		diamondAmount = Game.setting.getDiamondAmount();

		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		title_shop = Game.assets.dialog_title_shop;
		diamond = Game.assets.prop_diamond;
		zengsong = Game.assets.dialog_zengsong;
		shop_item = Game.assets.dialog_shop_item;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Every button given this listener is named before it is added, so getName does
				// not return null here.
				String name = event.getListenerActor().getName();
				if (name.equals("close")) {
					if (PopStar.prop != null)
						PopStar.prop.refreshDiamondAmount();
					remove();
				} else if (name.equals("item_0")) {
					order(AndroidLauncher.PAYCODE1);
				} else if (name.equals("item_1")) {
					order(AndroidLauncher.PAYCODE2);
				} else if (name.equals("item_2")) {
					order(AndroidLauncher.PAYCODE3);
				} else if (name.equals("item_3")) {
					order(AndroidLauncher.PAYCODE4);
				} else if (name.equals("item_4")) {
					order(AndroidLauncher.PAYCODE5);
				}
			}
		};
		TextureRegionDrawable draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(draw, draw);
		close.setBounds(410, 640, 48, 48);
		close.setName("close");
		close.addListener(listener);
		addActor(close);

		// 5个商品按钮
		draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		for (int i = 0; i < 5; i++) {
			Button item = new Button(draw, draw);
			item.setName("item_" + i);
			// Buttons and row text both step down 90 px per index, so item_0 sits in the top row
			// beside mai[0]; item_4 lands at y 205 and its text at y 240.
			item.setBounds(325, 565 - i * 90, 114, 42);
			item.addListener(listener);
			addActor(item);
		}
	}

	private void order(String paycode) {
		try {
			// Same order call as the gift dialog, varying only the pay code; any exception is
			// printed rather than rethrown.
			AndroidLauncher.purchase.order(AndroidLauncher._activity, paycode, AndroidLauncher.getRandomString(64), 1, false, AndroidLauncher.mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchDiamondAmount() {
		String uid = SharedPreferencesUtility.getUid(AndroidLauncher._activity);
		// The map is raw-typed but holds only String pairs; RxUtil.getMapBody turns it into the
		// request body, sent with a JSON content type.
		Map map = new HashMap<String, String>();
		map.put("uid", uid);
		Log.e("tag", "uid2222===" + uid);
		RequestBody body = RxUtil.getMapBody(map);
		HttpHelper.getApiService().getDiamond(body, "application/json").enqueue(new ApiCallBack<BaseResponse<DiamondBean>>() {

			@Override
			public void onFail(int code, String msg) {
				super.onFail(code, msg);
			}

			@Override
			public void onSuccess(BaseResponse<DiamondBean> result) {

				// Only respCode 0 updates the stored balance, after a cast to int; diamondAmount
				// is left alone, so the screen changes only on the next reload from Game.setting.
				if (result.getRespCode() == 0) {
					int diamond = (int) result.getData().getDiamond();
					Log.e("tag", "setDiamondAmount2222===" + diamond);
					Game.setting.setDiamondAmount(diamond);
				}

			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 20, 100, 440, 600);
		batch.draw(title_shop, 195, 635, 90, 47);

		for (int i = 0; i < 5; i++) {
			batch.draw(shop_item, 30, 190 + i * 90, 420, 76);
			batch.draw(diamond, 52, 205 + i * 90, 48, 48);
			batch.draw(zengsong, 180, 195 + i * 90, 60, 60);
		}
		// Buttons are drawn before the labels, so the price text at x 400 appears on top of the
		// buy buttons.
		super.draw(batch, parentAlpha);

		// Both fonts are shared with other dialogs, so their scales are set again on every frame
		// before drawing.
		white_font.getData().setScale(0.9f);
		black_font.getData().setScale(0.9f);
		for (int i = 0; i < 5; i++) {
			white_font.draw(batch, mai[i] + Cons.menuShopText1, 110, 600 - i * 90);
			white_font.draw(batch, song[i] + Cons.menuShopText1, 245, 600 - i * 90);
			white_font.draw(batch, Cons.menuShopText2 + money[i] + Cons.menuShopText3, 400, 597 - i * 90);
		}

		black_font.getData().setScale(0.7f);
		black_font.draw(batch, Cons.menuShopText4, 150, 170);

		batch.draw(diamond, 216, 140, 48, 40);
		white_font.getData().setScale(1f);
		white_font.draw(batch, diamondAmount + Cons.menuShopText1, 300, 170);

		black_font.draw(batch, Cons.SERVER_NUM, 120, 135);

	}

	public void obtainDiamond(int amount) {
		// The cache reads Game.setting before the asynchronous fetch is queued, so the fetched
		// value only shows after a later reload, such as setParent.
		diamondAmount = Game.setting.getDiamondAmount();
		fetchDiamondAmount();
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Reloading only on attach means the balance is fresh each time the shop opens; a null
		// parent (removal) leaves the cache untouched.
		if (parent != null) {
			diamondAmount = Game.setting.getDiamondAmount();
		}
	}

}
