/*
 * Main menu screen, kept as a single lazily built instance. The constructor fills the static actor
 * fields that MenuButton reads, attaches only the background, buttons and firework, and starts the
 * background music. The other panels are added as overlays on demand.
 */
package com.jaltavo.paotu.game;

import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.GameScreen;

public class Menu extends GameScreen.MultiScreen {
    public static MenuButton button;
    public static MenuBg bg;
    public static MenuFirework firework;
    public static MenuHelp help;
    public static MenuCdkey cdkey;
    public static MenuShop shop;
    public static MenuPresentNew present;
    public static Menu screen;

    private Menu() {
        bg = new MenuBg();
        button = new MenuButton();
        firework = new MenuFirework();
        help = new MenuHelp();
        cdkey = new MenuCdkey();
        shop = new MenuShop();
        present = new MenuPresentNew();
        addActor(bg);
        addActor(button);
        addActor(firework);
        Game.player.playMusic(Game.assets.music_bgm);
    }

    /**
     * After this, the next showScreen rebuilds the menu along with all of its static actors.
     */
    public static void exit() {
        screen = null;
    }

    public static void showScreen() {
        if (screen == null)
            screen = new Menu();
        Game.screen.setScreen(screen);
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one overlay, checking help, then cdkey, then shop; the app exits
        // only when none of them is attached.
        if (help.getParent() != null) {
            help.remove();
        } else if (cdkey.getParent() != null) {
            cdkey.remove();
        } else if (shop.getParent() != null) {
            shop.remove();
        } else {
            Game.app.exit();
        }
    }
}
