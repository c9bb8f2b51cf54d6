/*
 * Checks three helpers on their own. GamePlayer must ignore playMusic while switched off and must
 * pause and resume a playing track. GameSetting must report no first run once the game is up.
 * PPLog must drop messages below its level and either overwrite or append its file.
 */
package com.jaltavo.paotu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** The sound switch in GamePlayer, first-run handling in GameSetting, and PPLog's levels and file log. */
public class UtilitiesTest extends PhoneTest {
    @Test
    public void playerHonoursTheSoundSwitch() {
        launchGame();
        // Music is already playing from launch, so it is stopped first; otherwise the disabled
        // playMusic could not be told apart from old playback.
        Game.player.stopMusic();
        Game.player.setEnabled(false);
        Game.player.playMusic(Game.assets.music_bgm);
        assertFalse(Game.assets.music_bgm.isPlaying());
        Game.player.setEnabled(true);
        Game.player.playMusic(Game.assets.music_bgm);
        assertTrue(Game.assets.music_bgm.isPlaying());
        Game.player.pause();
        assertFalse(Game.assets.music_bgm.isPlaying());
        Game.player.resume();
        assertTrue(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void firstRunIsReportedOnce() {
        launchGame();
        assertFalse(Game.setting.isFirstRun());
        assertTrue(Game.setting.isPlayerEnabled());
    }

    @Test
    public void logFiltersByLevelAndAppendsToFile() throws Exception {
        PPLog.setLogLevel(PPLog.ERROR);
        PPLog.d("t", "hidden");
        PPLog.e("t", "shown");
        // At ERROR the debug call leaves nothing. A message that passes is logged under its own
        // tag, and at VERBOSE it is also logged under log_tag.
        assertTrue(ShadowLog.getLogsForTag(PPLog.log_tag).isEmpty());
        assertEquals("shown", ShadowLog.getLogsForTag("t").get(0).msg);
        PPLog.setLogLevel(PPLog.VERBOSE);
        PPLog.v("t", "shown");
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag(PPLog.log_tag).get(0).type);
        File file = File.createTempFile("pplog", ".txt");
        // The last argument chooses appending: false truncates and true appends, as the file
        // contents after each call show.
        PPLog.saveFile("one", file.getPath(), false);
        PPLog.saveLog("two", file.getPath(), true);
        assertEquals("onetwo", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        PPLog.saveFile("three", file.getPath(), false);
        assertEquals("three", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
