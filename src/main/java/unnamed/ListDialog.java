/*
 * Builds a bottom list of strings. Tapping a row closes the dialog and reports the group given at
 * construction together with the tapped position. A static helper builds a prompt that sends the
 * user to this app's page in system settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qk.lib.common.R;

import java.util.List;

/**
 * 底部列表选择框：每行一项，点中第 i 行时关闭并回调 listener.onSizeChanged(group, i)，取消行只关闭。
 */
public class ListDialog extends BaseDialog {

    public ListDialog(Activity activity, boolean cancel, final int group, List<String> items, final SizeListener listener) {
        super(activity, cancel, R.layout.common_dialog_list);
        setupWindow();
        ListView listView = findViewById(R.id.lv_content);
        // Each row uses the common list item layout, and the adapter keeps the given order, so
        // position equals the index into items.
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.common_item_dialog_list, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so the listener runs with this
                // dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onSizeChanged(group, position);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel is used instead of dismiss, so any cancel listener on the dialog also
                // fires.
                cancel();
            }
        });
    }

    public static ListDialog create(Activity activity, boolean cancel, int group, List<String> items, SizeListener listener) {
        return new ListDialog(activity, cancel, group, items, listener);
    }

    /**
     * 权限被拒绝且系统不再询问时：提示去系统设置里打开 permissions 权限，“去设置”打开本应用的详情页。
     */
    public static BaseDialog createPermissionDeniedDialog(final Activity activity, String permissions, boolean cancel) {
        return new PromptDialog(activity, cancel, "权限申请", "请在系统设置中允许" + permissions + "权限", "取消", null, "去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI from this app's package name so that the settings screen
                // opens this app's details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }, true);
    }
}
