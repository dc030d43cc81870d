/*
 * Checks the ApiResult base and BaseManager. A result stays in its default state until an answer
 * is set. readJson copies JSON values into public fields by name, including a list of inner-class
 * items. BaseManager.clean resets every manager that has been created.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qk.lib.common.base.BaseList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiResultTest {

    public static class Bean extends ApiResult {
        public int num;
        public String name = "keep";
        public List<Item> list;
        public Item item;

        /**
         * A non-static inner class, so each list element built from the JSON has to be tied to a
         * Bean instance.
         */
        public class Item extends ApiResult {
            public long uid;
        }
    }

    @Test
    public void defaultUntilAnswerAndEmptyListHasNoData() {
        ApiResult result = new ApiResult();
        assertTrue(result.isDefault());
        result.setData(0, "失败", new JSONObject());
        assertFalse(result.isDefault());
        assertFalse(result.isOK());

        BaseList<String> list = new BaseList<>();
        assertTrue(list.isDefault());
        assertTrue(list.isNoDate());
        list.add("a");
        assertFalse(list.isNoDate());
    }

    @Test
    public void readJsonFillsPresentFieldsByName() throws JSONException {
        Bean bean = new Bean();
        bean.setRC(1);
        // name is absent and keeps its initial value, and item is null and stays null. rc in the
        // body does not replace the code set earlier by setRC.
        bean.readJson(new JSONObject("{\"num\":3,\"rc\":5,\"list\":[{\"uid\":9}],\"item\":null}"));
        assertEquals(3, bean.num);
        assertEquals("keep", bean.name);
        assertEquals(1, bean.list.size());
        assertEquals(9, bean.list.get(0).uid);
        assertNull(bean.item);
        assertEquals(1, bean.getRC());

        try {
            // A string where the int field expects a number must throw rather than be skipped.
            new Bean().readJson(new JSONObject("{\"num\":\"many\"}"));
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void cleanResetsEveryManager() {
        final List<String> resets = new ArrayList<>();
        // The test never stores these anonymous managers, so clean can reach them only if
        // constructing a BaseManager registers it.
        new BaseManager() {
            @Override
            public void reset() {
                resets.add("a");
            }
        };
        new BaseManager() {
            @Override
            public void reset() {
                resets.add("b");
            }
        };
        BaseManager.clean();
        // Uses contains rather than equality, because managers created elsewhere may also be
        // registered.
        assertTrue(resets.contains("a") && resets.contains("b"));
    }
}
