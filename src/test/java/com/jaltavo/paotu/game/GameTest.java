/*
 * Plays the game through taps at the fixed positions of the menu, board and panel buttons, then
 * checks the state left in Game and in the screens' static actors. A panel such as help, cdkey,
 * pause, over or shop counts as open while it has a parent actor. Music and diamonds are read back
 * from Game.assets and Game.setting. startGame is shared with PopStarWorldTest, which begins every
 * board test from a started game.
 */
package com.jaltavo.paotu.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltavo.paotu.AndroidLauncher;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.GameScreen;
import com.jaltavo.paotu.PhoneTest;
import com.jaltavo.paotu.TiShiDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The menu, pause, save and continue, game over, diamonds and buying, tapped as a player would. */
public class GameTest extends PhoneTest {
    /** Taps Start on the menu and waits for the board. */
    static void startGame() {
        // This is the Start button's position on the menu, and the long idle covers the change to
        // the board screen before any board tap.
        tap(240, 435);
        idle(2200);
    }

    @Test
    public void menuPanelsSoundSwitchMallAndBack() {
        AndroidLauncher launcher = launchGame();
        // Child 2 is the shop button, shown or hidden by the server's answer. Waiting for it to
        // show means that answer has arrived before anything is tapped.
        waitFor(() -> Menu.button.getChildren().get(2).isVisible());
        assertTrue(Menu.button.getChildren().get(5).isVisible());
        tap(62, 62);
        assertNotNull(Menu.help.getParent());
        Game.onBackPressed();
        idle(20);
        assertNull(Menu.help.getParent());
        // No tap opens the cdkey panel here, so it is added beside the buttons directly, and back
        // must remove it just as it removed help.
        Menu.button.getParent().addActor(Menu.cdkey);
        idle(100);
        assertNotNull(Menu.cdkey.getParent());
        Game.onBackPressed();
        idle(20);
        assertNull(Menu.cdkey.getParent());
        // One button toggles sound, and both the setting and the background music follow each tap.
        tap(62, 132);
        assertFalse(Game.setting.isPlayerEnabled());
        assertFalse(Game.assets.music_bgm.isPlaying());
        tap(62, 132);
        assertTrue(Game.setting.isPlayerEnabled());
        assertTrue(Game.assets.music_bgm.isPlaying());
        // With no panel open, back leaves the game by finishing the launcher.
        Game.onBackPressed();
        idle(20);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void shopStaysHiddenWithoutMall() throws Exception {
        // With this server answer, the menu's log under TAG marks the reply, and the shop button
        // must still be hidden afterwards.
        server(20, 120, 0);
        launchGame();
        waitFor(() -> !ShadowLog.getLogsForTag("TAG").isEmpty());
        assertFalse(Menu.button.getChildren().get(2).isVisible());
    }

    @Test
    public void pauseDialogPausesAndResumes() {
        AndroidLauncher launcher = launchGame();
        startGame();
        // Starting a game first shows TiShiDialog over the board.
        assertShown(fragment(launcher, TiShiDialog.class));
        tap(56, 634);
        assertNotNull(PopStar.pause.getParent());
        assertFalse(Game.assets.music_bgm.isPlaying());
        // Resuming from the pause panel also restarts the music.
        tap(333, 247);
        assertNull(PopStar.pause.getParent());
        assertTrue(Game.assets.music_bgm.isPlaying());
        // A GameScreen made outside the running game must take back and a render without failing.
        GameScreen bare = GameScreen.create();
        bare.onBackPressed();
        bare.render();
    }

    @Test
    public void continueRestoresLevelScoreAndBoard() {
        launchGame();
        startGame();
        // Tapping the pair of 0s at cell (0,0) scores 5 × 2² = 20, the value that is checked after
        // Continue.
        PopStar.starWorld.layGrid(PopStarWorldTest.board("0011223344", "1122334400"));
        tap(24, 24);
        String board = PopStar.starWorld.gridString();
        tap(56, 634);
        // This pause-panel button returns to the menu, and Continue at (240, 335) must rebuild the
        // same board, score and level.
        tap(147, 247);
        assertTrue(Game.screen.getScreen() instanceof Menu);
        tap(240, 335);
        assertTrue(Game.screen.getScreen() instanceof PopStar);
        assertEquals(board, PopStar.starWorld.gridString());
        PopStar.score.saveData();
        assertEquals(20, Game.setting.getSaveScore());
        assertEquals(1, Game.setting.getSaveLevel());
    }

    @Test
    public void gameOverPassesForFiveDiamondsOrOpensTheShop() {
        launchGame();
        startGame();
        Game.setting.setDiamondAmount(7);
        // A single row of five colours in turn has no two touching alike, so the level is over at
        // once.
        PopStar.starWorld.layGrid(PopStarWorldTest.board("0123401234"));
        idle(3000);
        assertNotNull(PopStar.over.getParent());
        assertEquals(0, Game.setting.getSaveLevel());
        // Without any tap, the over panel goes away after its wait, five of the seven diamonds are
        // spent, and the next level is saved as 1.
        idle(10000);
        assertNull(PopStar.over.getParent());
        assertEquals(2, Game.setting.getDiamondAmount());
        idle(2500);
        assertEquals(1, Game.setting.getSaveLevel());
        PopStar.starWorld.layGrid(PopStarWorldTest.board("0123401234"));
        idle(13000);
        assertNotNull(PopStar.over.getParent());
        // With only two diamonds left, the shop opens over the game-over panel and nothing is
        // taken.
        assertNotNull(PopStar.shop.getParent());
        assertEquals(2, Game.setting.getDiamondAmount());
        tap(434, 664);
        tap(240, 198);
        assertNull(PopStar.over.getParent());
    }

    @Test
    public void diamondsFollowTheServerAtGameStartAndWhenTheShopCloses() {
        AndroidLauncher launcher = launchGame();
        // Once logged in, the server's count of 20 must replace the local one at game start and
        // again when the shop closes, even after the count is set to 0.
        logIn(launcher);
        startGame();
        waitFor(() -> Game.setting.getDiamondAmount() == 20);
        Game.setting.setDiamondAmount(0);
        tap(430, 718);
        assertNotNull(PopStar.shop.getParent());
        tap(434, 664);
        assertNull(PopStar.shop.getParent());
        waitFor(() -> Game.setting.getDiamondAmount() == 20);
    }

    @Test
    public void shopItemsAndGiftOrderThroughBillingWhichAnswersUnpaid() {
        launchGame();
        Game.setting.setDiamondAmount(3);
        waitFor(() -> Menu.button.getChildren().get(2).isVisible());
        tap(240, 235);
        assertNotNull(Menu.shop.getParent());
        for (int i = 0; i < 5; i++) {
            tap(382, 586 - i * 90);
            int shown = i + 1;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not paid"));
        }
        tap(434, 664);
        // The gift panel's order gives the sixth toast and closes the panel, and the unpaid orders
        // leave all three diamonds in place.
        tap(422, 487);
        assertNotNull(Menu.present.getParent());
        tap(240, 245);
        waitFor(() -> ShadowToast.shownToastCount() == 6);
        assertNull(Menu.present.getParent());
        assertEquals(3, Game.setting.getDiamondAmount());
    }
}
