package unnamed;

import com.qiyukf.unicorn.api.Unicorn;
import com.qk.flag.demo.DemoVisitorActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.HttpStandIn;

import static org.junit.Assert.assertEquals;

/**
 * H3: customer service registers the user's record with Qiyu (stand-in) and opens its service
 * screen with the page the user came from.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultHelperTest {
    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServicesStandIn.startAndLogin();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void openConsultRegistersUserAndOpensService() throws Exception {
        DemoVisitorActivity activity = Robolectric.buildActivity(DemoVisitorActivity.class).setup().get();
        ConsultHelper.openConsult(activity, "http://page.example/help", "帮助");
        ServicesStandIn.waitFor(() -> Unicorn.getOpenedSource() != null);

        assertEquals("Flag客服", Unicorn.getOpenedTitle());
        assertEquals("http://page.example/help", Unicorn.getOpenedSource().uri);
        assertEquals(397548618L, Unicorn.getOpenedSource().groupId);
        assertEquals(String.valueOf(ServicesStandIn.UID), Unicorn.getUserInfo().userId);
        JSONArray data = new JSONArray(Unicorn.getUserInfo().data);
        assertEquals(10, data.length());
        assertEquals(server.users.get(ServicesStandIn.UID).name, data.getJSONObject(1).getString("value"));
    }
}
