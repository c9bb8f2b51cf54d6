/*
 * Holds every font, sound, music track and texture the game uses as public fields, which stay null
 * until loadAssets runs once after create. Fonts come from paired glyph descriptor and image files
 * under font/, audio from ogg files under music/, and images from image/. Each texture, including
 * each font's glyph page, is switched to linear filtering as it is loaded. Other classes read the
 * fields directly; GamePlayer, for example, takes the Sound and Music objects to play them.
 */
package com.jaltavo.paotu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {
    /**
     * The constructor is private, so this factory is the only way to get an instance. It does not
     * load anything: loadAssets must be called before any field is read, or callers get null.
     */
    public static GameAssets create() {
        return new GameAssets();
    }

	/**
	 * A libGDX Music streams from its file instead of decoding it fully, so it suits the long
	 * background loop. GamePlayer keeps one Music playing at a time and loops it.
	 */
	public Music music_bgm;
	
	/**
	 * Each Sound is decoded fully into memory from music/<name>.ogg, so it can be started many
	 * times with low latency. GamePlayer.playSound plays one at the current sound volume.
	 */
	public Sound sound_beep;
	public Sound sound_clear;
	public Sound sound_coin;
	public Sound sound_coinsin;
	/**
	 * Three separate combo clips, so a caller chooses among them by their own rule.
	 */
	public Sound sound_combo_1;
	public Sound sound_combo_2;
	public Sound sound_combo_3;
	/**
	 * Three firework clips, loaded from fireworks_01 to fireworks_03.
	 */
	public Sound sound_fireworks_01;
	public Sound sound_fireworks_02;
	public Sound sound_fireworks_03;
	public Sound sound_landing;
	public Sound sound_nextgame;
	public Sound sound_pop;
	public Sound sound_propbomb;
	public Sound sound_proppaint;
	public Sound sound_proprainbow;
	public Sound sound_readygo;
	public Sound sound_select;

    /**
     * Each font is built from a .fnt descriptor and a single .png page. The fonts are not flipped,
     * so text is laid out in libGDX's default y-up coordinates.
     */
    public BitmapFont white_font;
    public BitmapFont white_font_big;
    public BitmapFont black_font;
    public BitmapFont blue_font;
    public BitmapFont special_number_font;

    /**
     * The first two backgrounds load from JPEG files, which carry no alpha channel; the title and
     * level overlays are PNGs.
     */
    public Texture bg_menu;
    public Texture bg_popstar;
    public Texture bg_menu_title;
    public Texture bg_menu_gamelevel;

    /**
     * Star tiles come in five colours, and each colour has a plain texture and a heart variant,
     * ten textures in all.
     */
    public Texture star_blue;
    public Texture star_blue_heart;
    public Texture star_green;
    public Texture star_green_heart;
    public Texture star_purple;
    public Texture star_purple_heart;
    public Texture star_red;
    public Texture star_red_heart;
    public Texture star_yellow;
    public Texture star_yellow_heart;

    /**
     * Prompt images, loaded from the matching prompt_*.png files.
     */
    public Texture prompt_zhan;
    public Texture prompt_niub;
    public Texture prompt_diaozhatian;
    public Texture prompt_level_clear;

    /**
     * Button_sound_on and button_sound_off form a pair, so a caller can show one or the other as a
     * toggle.
     */
    public Texture button_start;
    public Texture button_ctnu;
    public Texture button_shop;
    public Texture button_sound_on;
    public Texture button_sound_off;
    public Texture button_help;
    public Texture button_cdkey;
    public Texture button_present;

    /**
     * Prop icons and the extra images drawn with the paint prop.
     */
    public Texture prop_diamond;
    public Texture prop_add;
    public Texture prop_pause;
    public Texture prop_bomb;
    public Texture prop_paint;
    public Texture prop_rainbow;
    public Texture prop_paint_bg;
    public Texture prop_paint_arrow;
    public Texture prop_paint_back;

    /**
     * Dialog frame pieces. Dialog_pay is loaded from pic_buy.png, so its field name and file name
     * differ.
     */
    public Texture dialog_bg;
    public Texture dialog_bg2;
    public Texture dialog_close;
    public Texture dialog_shadow;
    public Texture dialog_pay;
    public Texture dialog_lingqu;
    public Texture dialog_zengsong;
    public Texture dialog_text_bg;

    /**
     * One shared title background plus one title image for each kind of dialog.
     */
    public Texture dialog_title_bg;
    public Texture dialog_title_cdkey;
    public Texture dialog_title_help;
    public Texture dialog_title_lottery;
    public Texture dialog_title_pause;
    public Texture dialog_title_present;
    public Texture dialog_title_privilege;
    public Texture dialog_title_shop;
    
    /**
     * Images for the pause dialog.
     */
    public Texture dialog_pause_back;
    public Texture dialog_pause_keep;
    public Texture dialog_pause_keep_circle;
    
    /**
     * Dialog_tongguan_title and dialog_dabaoji_title load from tongguan_text.png and
     * dabaoji_text.png, not from dialog_*.png names.
     */
    public Texture dialog_over_title;
    public Texture dialog_tongguan_title;
    public Texture dialog_dabaoji_title;
    public Texture dialog_over_keep;
    
    /**
     * Two help pages, loaded from dialog_help_1.png and dialog_help_2.png.
     */
    public Texture dialog_help_1;
    public Texture dialog_help_2;
    
    /**
     * Shop dialog images, loaded from dialog_shop_item.png and dialog_shop_money.png.
     */
    public Texture dialog_shop_item;
    public Texture dialog_shop_money;
    
    /**
     * The constructor is private so instances come only from create(). It leaves every field null.
     */
    private GameAssets() {
    }

    /**
     * Linear filtering for both minification and magnification smooths textures scaled by the
     * stretching viewport that GameScreen.MultiScreen uses; without it, scaled sprites would
     * sample the nearest texel and look blocky. The texture must already exist, so each call comes
     * after its texture is created.
     */
    private void setFilter(Texture texture) {
    	texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Creates GPU textures and audio objects, so it must run after the libGDX graphics and audio
     * back ends exist, on the render thread. If a file is missing, the constructor for that file
     * throws and stops the load. Every field after that point stays null.
     */
    public void loadAssets() {
        // The third argument false keeps the font unflipped. The image file is given explicitly,
        // so the font has one page.
        white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"), Gdx.files.internal("font/white_font.png"), false);
        // The font has one page, so the texture of its region is the whole glyph image. Filtering
        // it smooths scaled text the same way as the other textures.
        setFilter(white_font.getRegion().getTexture());

        white_font_big = new BitmapFont(Gdx.files.internal("font/white_font_big.fnt"), Gdx.files.internal("font/white_font_big.png"), false);
        setFilter(white_font_big.getRegion().getTexture());

        black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"), Gdx.files.internal("font/black_font.png"), false);
        setFilter(black_font.getRegion().getTexture());

        blue_font = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"), Gdx.files.internal("font/blue_font.png"), false);
        setFilter(blue_font.getRegion().getTexture());
        
        special_number_font = new BitmapFont(Gdx.files.internal("font/special_number_font.fnt"), Gdx.files.internal("font/special_number_font.png"), false);
        setFilter(special_number_font.getRegion().getTexture());

        // Gdx.audio.newMusic opens a stream. Looping and volume are set later by
        // GamePlayer.playMusic.
        music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));

        // Gdx.audio.newSound decodes each clip up front. All eighteen effects load here, in the
        // order the fields are declared.
        sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
        sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
        sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
        sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
        sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
        sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
        sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
        sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
        sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
        sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
        sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
        sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
        sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
        sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
        sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
        sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
        sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
        sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));
        
        // The String form of the Texture constructor resolves the path as an internal asset file.
        bg_menu = new Texture("image/bg_menu.jpg");
        bg_popstar = new Texture("image/bg_popstar.jpg");
        bg_menu_title = new Texture("image/bg_menu_title.png");
        bg_menu_gamelevel = new Texture("image/bg_menu_gamelevel.png");

        // Filters are set group by group after each group of textures is created. Every texture
        // created in this method gets exactly one setFilter call.
        setFilter(bg_menu);
        setFilter(bg_popstar);
        setFilter(bg_menu_title);
        setFilter(bg_menu_gamelevel);

        star_blue = new Texture("image/star_blue.png");
        star_blue_heart = new Texture("image/star_blue_heart.png");
        star_green = new Texture("image/star_green.png");
        star_green_heart = new Texture("image/star_green_heart.png");
        star_purple = new Texture("image/star_purple.png");
        star_purple_heart = new Texture("image/star_purple_heart.png");
        star_red = new Texture("image/star_red.png");
        star_red_heart = new Texture("image/star_red_heart.png");
        star_yellow = new Texture("image/star_yellow.png");
        star_yellow_heart = new Texture("image/star_yellow_heart.png");

        setFilter(star_blue);
        setFilter(star_blue_heart);
        setFilter(star_green);
        setFilter(star_green_heart);
        setFilter(star_purple);
        setFilter(star_purple_heart);
        setFilter(star_red);
        setFilter(star_red_heart);
        setFilter(star_yellow);
        setFilter(star_yellow_heart);

        prompt_zhan = new Texture("image/prompt_zhan.png");
        prompt_niub = new Texture("image/prompt_niub.png");
        prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
        prompt_level_clear = new Texture("image/prompt_level_clear.png");

        setFilter(prompt_zhan);
        setFilter(prompt_niub);
        setFilter(prompt_diaozhatian);
        setFilter(prompt_level_clear);

        button_start = new Texture("image/button_start.png");
        button_ctnu = new Texture("image/button_ctnu.png");
        button_shop = new Texture("image/button_shop.png");
        button_sound_on = new Texture("image/button_sound_on.png");
        button_sound_off = new Texture("image/button_sound_off.png");
        button_help = new Texture("image/button_help.png");
        button_cdkey = new Texture("image/button_cdkey.png");
        button_present = new Texture("image/button_present.png");

        setFilter(button_start);
        setFilter(button_ctnu);
        setFilter(button_shop);
        setFilter(button_sound_on);
        setFilter(button_sound_off);
        setFilter(button_help);
        setFilter(button_cdkey);
        setFilter(button_present);

        prop_diamond = new Texture("image/prop_diamond.png");
        prop_add = new Texture("image/prop_add.png");
        prop_pause = new Texture("image/prop_pause.png");
        prop_bomb = new Texture("image/prop_bomb.png");
        prop_paint = new Texture("image/prop_paint.png");
        prop_rainbow = new Texture("image/prop_rainbow.png");
        prop_paint_bg = new Texture("image/prop_paint_bg.png");
        prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
        prop_paint_back = new Texture("image/prop_paint_back.png");
        
        setFilter(prop_diamond);
        setFilter(prop_add);
        setFilter(prop_pause);
        setFilter(prop_bomb);
        setFilter(prop_paint);
        setFilter(prop_rainbow);
        setFilter(prop_paint_bg);
        setFilter(prop_paint_arrow);
        setFilter(prop_paint_back);
        
        dialog_bg = new Texture("image/dialog_bg.png");
        dialog_bg2 = new Texture("image/dialog_bg2.png");
        dialog_close = new Texture("image/dialog_close.png");
        dialog_shadow = new Texture("image/dialog_shadow.png"); 
        // The file name is pic_buy.png, not dialog_pay.png. Keep the two in step if the asset is
        // renamed.
        dialog_pay = new Texture("image/pic_buy.png");
        dialog_lingqu = new Texture("image/dialog_lingqu.png");
        dialog_zengsong = new Texture("image/dialog_zengsong.png");
        dialog_text_bg = new Texture("image/dialog_text_bg.png");
        
        dialog_title_bg = new Texture("image/dialog_title_bg.png");
        dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
        dialog_title_help = new Texture("image/dialog_title_help.png");
        dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
        dialog_title_pause = new Texture("image/dialog_title_pause.png");
        dialog_title_present = new Texture("image/dialog_title_present.png");
        dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
        dialog_title_shop = new Texture("image/dialog_title_shop.png");
        
        setFilter(dialog_bg);
        setFilter(dialog_bg2);
        setFilter(dialog_close);
        setFilter(dialog_shadow);
        setFilter(dialog_pay);
        setFilter(dialog_lingqu);
        setFilter(dialog_zengsong);
        setFilter(dialog_text_bg);
        
        setFilter(dialog_title_bg);
        setFilter(dialog_title_cdkey);
        setFilter(dialog_title_help);
        setFilter(dialog_title_lottery);
        setFilter(dialog_title_pause);
        setFilter(dialog_title_present);
        setFilter(dialog_title_privilege);
        setFilter(dialog_title_shop);
        
        dialog_pause_back = new Texture("image/dialog_pause_back.png");
        dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
        dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");
        
        setFilter(dialog_pause_back);
        setFilter(dialog_pause_keep);
        setFilter(dialog_pause_keep_circle);
        
        dialog_over_title = new Texture("image/dialog_over_title.png");
        // These two title images use *_text.png file names, unlike the other dialog assets.
        dialog_tongguan_title = new Texture("image/tongguan_text.png");
        dialog_dabaoji_title = new Texture("image/dabaoji_text.png");
        dialog_over_keep = new Texture("image/dialog_over_keep.png");
        
        setFilter(dialog_over_title);
        setFilter(dialog_tongguan_title);
        setFilter(dialog_dabaoji_title);
        setFilter(dialog_over_keep);
        
        dialog_help_1 = new Texture("image/dialog_help_1.png");
        dialog_help_2 = new Texture("image/dialog_help_2.png");
        
        setFilter(dialog_help_1);
        setFilter(dialog_help_2);
        
        // The last group loaded. A new texture added to this method also needs its own setFilter
        // call to match the rest.
        dialog_shop_item = new Texture("image/dialog_shop_item.png");
        dialog_shop_money = new Texture("image/dialog_shop_money.png");
        
        setFilter(dialog_shop_item);
        setFilter(dialog_shop_money);
    }
}
