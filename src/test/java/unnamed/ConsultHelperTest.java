/*
 * Checks that opening customer service after a login hands the logged-in user's record to the
 * Unicorn SDK and opens its service screen on the page passed in. setUp takes the rule's HTTP
 * server and logs in by phone, so user 20001 and its record exist on the server before the test
 * runs. The test builds an activity, calls ConsultHelper.openConsult, then polls until Unicorn
 * reports an opened source before it reads anything back.
 */
package unnamed;

import com.qk.flag.StandInRule;
import com.qiyukf.unicorn.api.Unicorn;
import com.qk.flag.demo.DemoVisitorActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * H3: customer service registers the user's record with Qiyu (stand-in) and opens its service
 * screen with the page the user came from.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultHelperTest {
    /**
     * Must equal the uid the rule's server gives the phone used in setUp, since the user id sent
     * to Unicorn is compared against it.
     */
    static final long UID = 20001;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() {
        server = standIn.server;
        standIn.login("13800000001");
    }

    @Test
    public void openConsultRegistersUserAndOpensService() throws Exception {
        DemoVisitorActivity activity = Robolectric.buildActivity(DemoVisitorActivity.class).setup().get();
        ConsultHelper.openConsult(activity, "http://page.example/help", "帮助");
        waitFor(() -> Unicorn.getOpenedSource() != null);

        assertEquals("Flag客服", Unicorn.getOpenedTitle());
        assertEquals("http://page.example/help", Unicorn.getOpenedSource().uri);
        assertEquals(397548618L, Unicorn.getOpenedSource().groupId);
        assertEquals(String.valueOf(UID), Unicorn.getUserInfo().userId);
        // The user data is a JSON array of entries with a "value" key, read here by position, so
        // the order of the ten entries is fixed: index 1 holds the server-side name, 3 the phone,
        // 7 and 9 two levels.
        JSONArray data = new JSONArray(Unicorn.getUserInfo().data);
        assertEquals(10, data.length());
        assertEquals(server.users.get(UID).name, data.getJSONObject(1).getString("value"));
        // the record holds the user's phone and levels
        assertEquals("13800000001", data.getJSONObject(3).getString("value"));
        assertEquals(12, data.getJSONObject(7).getInt("value"));
        assertEquals(5, data.getJSONObject(9).getInt("value"));
    }
}
