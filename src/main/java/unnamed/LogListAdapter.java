/*
 * Feeds log strings from LogManager into a ListView with keyword filtering and match highlighting.
 * visibleLogs points at either the full list or filteredLogs, which setFilter rebuilds, and each
 * notifyDataSetChanged first appends the newest log to the filtered list if it matches. getView
 * shows the last "####" field of each entry and copies the raw entry on long press.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qk.lib.logcat.R;

import java.util.ArrayList;
import java.util.List;

public class LogListAdapter extends BaseAdapter {

    public List<String> visibleLogs;
    public List<String> allLogs;
    public List<String> filteredLogs;
    public Context context;
    public String keyword;
    public String highlightText;
    public boolean highlightEnabled;

    public LogListAdapter(Context context) {
        this.context = context;
        filteredLogs = new ArrayList<>();
        allLogs = LogManager.getInstance().getLogs();
        visibleLogs = allLogs;
    }

    /**
     * Only the newest entry of allLogs is examined. It is appended when a keyword is set, the
     * entry matches it, and it is not the very same String object already at the end of
     * filteredLogs, so repeated refreshes do not add it twice.
     */
    public boolean addLastIfMatches() {
        String last = null;
        if (allLogs != null && allLogs.size() > 0) {
            last = allLogs.get(allLogs.size() - 1);
        }
        if (!TextUtils.isEmpty(last)) {
            if (!TextUtils.isEmpty(keyword) && containsIgnoreCase(last, keyword)
                    && (filteredLogs.isEmpty() || filteredLogs.get(filteredLogs.size() - 1) != last)) {
                filteredLogs.add(last);
                visibleLogs = filteredLogs;
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence getItem(int position) {
        return getLog(position);
    }

    public String getLog(int position) {
        synchronized (visibleLogs) {
            return visibleLogs.get(position);
        }
    }

    public int size() {
        synchronized (visibleLogs) {
            return visibleLogs.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final boolean containsIgnoreCase(String text, String keyword) {
        return text.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * Also stores the highlight text for getView and turns highlighting off for null or empty
     * text. The search runs backwards, so for visible entries "a", "Err x", "b" and text "err" it
     * returns 1; -1 means no match.
     */
    public int findLastMatch(String text) {
        highlightText = text;
        if (!TextUtils.isEmpty(text)) {
            highlightEnabled = true;
            if (visibleLogs != null && visibleLogs.size() > 0) {
                for (int i = visibleLogs.size() - 1; i > -1; i--) {
                    if (containsIgnoreCase(visibleLogs.get(i), highlightText)) {
                        return i;
                    }
                }
            }
        } else {
            highlightEnabled = false;
        }
        return -1;
    }

    public void setFilter(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            visibleLogs = allLogs;
        } else {
            filteredLogs.clear();
            for (int i = 0; i < allLogs.size(); i++) {
                if (containsIgnoreCase(allLogs.get(i), keyword)) {
                    filteredLogs.add(allLogs.get(i));
                }
            }
            visibleLogs = filteredLogs;
        }
        // The overridden notifyDataSetChanged then runs addLastIfMatches, which adds nothing here:
        // a matching last entry already ends the rebuilt list as the same object.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_log_item, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.tv_log);
        // An entry "6####tag####msg" splits into three fields: the text shows "msg" and the first
        // field "6" selects the red colour; an entry without the separator is shown whole.
        String[] array = getItem(position).toString().split("####");
        tv.setText(array[array.length - 1]);
        tv.setTextColor(0xFFFFFFFF);
        if (array[0].equals("6")) {
            tv.setTextColor(0x88FF0000);
        }

        // A highlight match is checked against the whole raw entry and overrides the red colour.
        if (highlightEnabled && containsIgnoreCase(getItem(position).toString(), highlightText)) {
            tv.setTextColor(0x8800FF00);
        }

        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String log = getItem(position).toString();
                LogManager.getInstance().copyLog(log, true);
                return false;
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        addLastIfMatches();
        super.notifyDataSetChanged();
    }
}
