/*
 * Builds two platform AlertDialogs for the home screen. The first is a single-choice list of
 * player packages, and the chosen package goes back through a callback. The second is a
 * confirmation that starts a rewarded video on the host activity.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.cssq.base.base.AdBaseActivity

object DialogHelper {

    /** Lists the players by their app label, the current one checked; a pick is handed on by package. */
    fun showPlayerSelectDialog(
        activity: Activity,
        currentPlayer: String?,
        packages: List<String>,
        selectPlayerMenu: (String) -> Unit
    ) {
        val packageManager = activity.packageManager
        val labels = packages.map {
            // If the package info lookup fails, for instance because the app is no longer
            // installed, the package name is shown instead of a label.
            runCatching { packageManager.getApplicationLabel(packageManager.getApplicationInfo(it, 0)) }.getOrDefault(it)
        }
        AlertDialog.Builder(activity)
            .setTitle("选择音乐播放器")
            .setSingleChoiceItems(labels.toTypedArray(), packages.indexOf(currentPlayer)) { dialog, which ->
                dialog.dismiss()
                // which indexes packages directly, because labels was mapped from packages in the
                // same order.
                selectPlayerMenu(packages[which])
            }
            .show()
    }

    /** The top boost is unlocked by a rewarded video: confirming plays it, cancelling calls nothing. */
    fun showBoostDialog(activity: Activity, completeAction: () -> Unit, loadFail: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage("观看一段视频，即可解锁200%增益")
            .setPositiveButton("观看") { _, _ ->
                (activity as AdBaseActivity<*, *>).startRewardVideoAD(onCloseAction = completeAction, loadFail = loadFail)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
