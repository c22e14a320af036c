/*
 * Exercises SearchActivity, reached from the home page's leftText view. search() opens
 * MainActivity and clicks that view. searchFor() types a keyword and fires the IME search action.
 * results() and texts() read back the found names and the texts of the history and hot-tag panels.
 * The history is read straight from preferences and holds a JSON array of keywords in first-use
 * order: searching 隆鼻, then 双眼皮, then 隆鼻 again leaves ["隆鼻","双眼皮"].
 */
package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Searching projects and shops from the home page; hot searches and the search history. */
public class SearchTest extends AppTestBase {

    /** The home page's search box opens the search screen. */
    private SearchActivity search() throws Exception {
        MainActivity main = open(MainActivity.class);
        run(2000);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        return (SearchActivity) click(home.getView().findViewById(R.id.leftText));
    }

    private void searchFor(SearchActivity search, String keyword) throws Exception {
        search.keywordInput.setText(keyword);
        // Firing IME_ACTION_SEARCH on the input acts as pressing the keyboard's search key. The
        // 1.5 s of run time let the results load.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(1500);
    }

    private static List<String> results(SearchActivity search) {
        List<String> names = new ArrayList<>();
        // Items other than ProjectItem and BeautShopItem are skipped, so one list serves both the
        // project and the shop results.
        for (DisplayableItem item : search.currentAdapter.getItems()) {
            if (item instanceof ProjectItem) {
                names.add(((ProjectItem) item).name);
            } else if (item instanceof BeautShopItem) {
                names.add(((BeautShopItem) item).name);
            }
        }
        return names;
    }

    /** The texts shown in a panel area, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks the view tree depth first, adding TextView texts in child order. Buttons and edit
        // boxes count too, since they extend TextView; views that are neither add nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String history() {
        return PreferenceUtils.getString(context(), "sp_file_common", "sp_index_search_history");
    }

    @Test
    public void projectsAndThenShopsAreFoundByKeyword() throws Exception {
        SearchActivity search = search();
        searchFor(search, "皮肤");
        // The hot and history panel hides once results show. It stays hidden after a result row is
        // opened and launcher.back() returns to this screen.
        assertEquals(View.GONE, search.findViewById(R.id.index_search_layout).getVisibility());
        assertEquals("[光子嫩肤]", results(search).toString());
        click(row(search.resultList, 0));
        launcher.back();
        assertEquals(View.GONE, search.findViewById(R.id.index_search_layout).getVisibility());

        // Choosing the popup's second entry switches the label to 店铺 and runs the same keyword
        // over shops, which finds two.
        click(search.typeLabel);
        assertTrue(search.typePopWindow.isShowing());
        click(((ViewGroup) search.typePopWindow.getContentView()).getChildAt(1));
        assertEquals("店铺", search.typeLabel.getText().toString());
        assertEquals("[静安丽格美容中心, 徐汇悦颜皮肤管理]", results(search).toString());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() throws Exception {
        SearchActivity search = search();
        searchFor(search, "");
        // An empty keyword leaves the panel visible, loads nothing and stores no history.
        assertEquals(View.VISIBLE, search.findViewById(R.id.index_search_layout).getVisibility());
        assertEquals(0, search.currentAdapter.getItems().size());
        assertTrue(history().isEmpty());
    }

    @Test
    public void hotSearchesFillTheHistoryWhichCanBeReusedAndCleared() throws Exception {
        // The user logs in first, because the history is shown only to a logged-in user.
        login("13800000001");
        SearchActivity search = search();
        assertEquals("[暂无搜索历史,]", texts(search.historyContainer).toString());
        // Tapping the 隆鼻 hot tag runs that search and records the keyword.
        click(withText(search.hotTagsContainer, "隆鼻"));
        assertEquals("[假体隆鼻]", results(search).toString());
        assertEquals("[\"隆鼻\"]", history());

        searchFor(search, "双眼皮");
        // Clicking the input brings the panel back, now listing both keywords and the clear entry.
        click(search.keywordInput);
        assertTrue(texts(search.historyContainer).containsAll(List.of("隆鼻", "双眼皮", "清除搜索历史")));
        // A history entry is copied into the input and searched again. It is neither moved nor
        // stored twice.
        click(withText(search.historyContainer, "隆鼻"));
        assertEquals("隆鼻", search.keywordInput.getText().toString());
        assertEquals("[假体隆鼻]", results(search).toString());
        assertEquals("[\"隆鼻\",\"双眼皮\"]", history());

        click(search.keywordInput);
        // Clearing empties both the panel and the stored preference.
        click(withText(search.historyContainer, "清除搜索历史"));
        assertEquals("[暂无搜索历史,]", texts(search.historyContainer).toString());
        assertTrue(history().isEmpty());
    }

    @Test
    public void theHistoryIsHiddenWhenLoggedOut() throws Exception {
        // History is written directly while logged out. The panel then shows only the login prompt
        // and none of the stored keywords.
        PreferenceUtils.putString(context(), "sp_file_common", "sp_index_search_history", "[\"隆鼻\"]");
        SearchActivity search = search();
        assertEquals("[登录后可查看搜索历史]", texts(search.historyContainer).toString());
    }
}
