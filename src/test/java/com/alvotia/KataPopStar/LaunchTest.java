/*
 * Checks the launched game: every public GameAssets field is non-null, the menu is shown with its
 * music playing, and a home-key broadcast resumes music that was paused.
 */
package com.alvotia.KataPopStar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import host.GdxHost;
import java.lang.reflect.Field;
import org.junit.Test;

public class LaunchTest extends GameTest {
    @Test
    public void launchLoadsEveryAssetShowsTheMenuAndPlaysMusic() throws Exception {
        // getFields yields only public fields. Each field's name is the assertion message, so a
        // failure names the missing asset.
        for (Field field : GameAssets.class.getFields()) {
            assertNotNull(field.getName(), field.get(Game.assets));
        }
        assertTrue(menuShown());
        assertTrue(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void homeKeyResumesTheGame() {
        Game.player.pause();
        activity.isBack = false;
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        GdxHost.frames(1);
        assertTrue(Game.assets.music_bgm.isPlaying());
    }
}
