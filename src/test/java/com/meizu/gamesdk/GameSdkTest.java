/*
 * Tests parts of the game SDK: the update dialog, stored plugin versions, install retries and the
 * plugin's file location. Each test builds what it needs. The dialog test uses a started game
 * activity as the dialog's owner, and it idles the main looper after show and after the click so
 * posted work runs before the assertions.
 */
package com.meizu.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.game.main.GameMain;
import com.meizu.gamesdk.install.InstallPaths;
import com.meizu.gamesdk.install.PluginInstaller;
import com.meizu.gamesdk.install.PluginVersionManager;
import com.meizu.gamesdk.offline.plugin.OfflinePlugin;
import com.meizu.gamesdk.update.model.DialogColors;
import com.meizu.gamesdk.update.model.UpdateInfo;
import com.meizu.gamesdk.upgrade.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    @Test
    public void updateDialogShowsDescriptionAndConfirms() {
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        UpdateInfo info = new UpdateInfo();
        // The bold tag must not appear in the shown message, and the later check for "New levels"
        // relies on that.
        info.mVersionDesc = "<b>New</b> levels";
        List<String> events = new ArrayList<>();
        UpdateDialog updateDialog = new UpdateDialog(game, info);
        updateDialog.setListener(new UpdateDialog.Callback() {
            @Override
            public void onConfirm() {
                events.add("confirm");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        updateDialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("游戏应用升级", shadowOf(dialog).getTitle().toString());
        assertEquals("New levels", shadowOf(dialog).getMessage().toString());
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button must use the shared colour from DialogColors.
        assertEquals(DialogColors.buttonTextColor, button.getCurrentTextColor());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), events);
    }

    @Test
    public void versionsLoadAndCacheMd5KeepsLastWrite() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the seeded value is stored before the manager is
        // created.
        context.getSharedPreferences("ins_plugin_ver", Context.MODE_PRIVATE).edit()
                .putString("last_cache_md5", "A").commit();
        PluginVersionManager manager = PluginVersionManager.getInstance(context);
        // Loading the stored versions must log nothing under the VersionInfo tag.
        assertTrue(ShadowLog.getLogsForTag("VersionInfo").isEmpty());

        // Writing B and then A again must leave A, so a write equal to an earlier value is not
        // skipped.
        manager.saveCacheMd5("B");
        manager.saveCacheMd5("A");
        assertEquals("A", context.getSharedPreferences("ins_plugin_ver", Context.MODE_PRIVATE)
                .getString("last_cache_md5", null));
    }

    /**
     * Each doInstall takes the next answer off the front of the list, so whatever stays in it
     * shows how many attempts ran.
     */
    private static PluginInstaller.RetryTask task(List<Boolean> attempts) {
        return new PluginInstaller.RetryTask() {
            @Override
            protected boolean doInstall() {
                return attempts.remove(0);
            }
        };
    }

    @Test
    public void retryInstallStopsAtFirstSuccessAndFailsAfterThree() {
        List<Boolean> attempts = new ArrayList<>(List.of(false, true, false));
        // false then true: success on the second attempt, leaving the unused false.
        assertTrue(task(attempts).retryInstall());
        assertEquals(List.of(false), attempts);

        attempts = new ArrayList<>(List.of(false, false, false, true));
        // Three failures end the retries with false before the fourth answer, true, is taken.
        assertFalse(task(attempts).retryInstall());
        assertEquals(List.of(true), attempts);
    }

    @Test
    public void pluginLivesInTheGameSdkDir() {
        // The plugin directory is the hidden .game_sdk folder two levels below external storage.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/meizu/.game_sdk",
                InstallPaths.getPluginDirPath());
        assertEquals("offline-plugin.apk", new OfflinePlugin().getFileName());
    }
}
