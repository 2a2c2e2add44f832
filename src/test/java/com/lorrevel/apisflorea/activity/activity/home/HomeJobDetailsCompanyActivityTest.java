/*
 * Drives the company profile screen, opened by its "id" extra. The test checks the texts shown,
 * the phone popup that leads to the dialer, and the link to the company's other jobs. That link
 * reopens HomeJobActivity, which then queries by corporate id. An unknown id shows the server's
 * message as a toast.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** C6: a company's profile, its phone, and its other jobs. */
public class HomeJobDetailsCompanyActivityTest extends AppTest {

    /**
     * The company id travels as a String extra, unlike the int ids that job rows pass on.
     */
    private static HomeJobDetailsCompanyActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeJobDetailsCompanyActivity.class).putExtra("id", id);
        HomeJobDetailsCompanyActivity company = Robolectric.buildActivity(HomeJobDetailsCompanyActivity.class, intent).setup().get();
        await();
        return company;
    }

    @Test
    public void c6_companyProfileDialsAndListsItsOtherJobs() {
        HomeJobDetailsCompanyActivity company = open("201");
        List<String> texts = visibleTexts(company);
        for (String shown : new String[]{"明达电子有限公司", "专业生产消费电子配件，员工两千余人。", "深圳市宝安区福永街道凤凰工业区", "0755-27000201"}) {
            assertTrue(shown, texts.contains(shown));
        }

        company.findViewById(R.id.id_home_company_phone_ll).performClick();
        // The latest popup is the one the phone row just opened; it shows the number before
        // dialing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("0755-27000201", ((TextView) popup.getContentView().findViewById(R.id.txt_photo)).getText().toString());
        popup.getContentView().findViewById(R.id.talkbtn_photo).performClick();
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-27000201", dial.getDataString());

        company.findViewById(R.id.id_home_details_company_other_ll).performClick();
        Intent other = nextStarted();
        assertEquals(HomeJobActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("其他职位", other.getStringExtra("title_name"));
        // The started intent is only recorded, so the test builds the job list from it to see what
        // that list asks for.
        HomeJobActivity jobs = Robolectric.buildActivity(HomeJobActivity.class, other).setup().get();
        await();
        // The whole logged request is compared, parameter order included: page 1, size 20, and the
        // company's id 201.
        assertEquals("jobInfoAppCtr/queryJobInfoByCorporateId.app?{pageNo=1, pageSize=20, id=201}", server.log.get(server.log.size() - 1));
        assertEquals(Arrays.asList("电子厂普工", "电子厂包装工", "电子厂临时工"),
                HomeJobActivityTest.jobNames(jobs.findViewById(R.id.id_home_job_listview)));
    }

    @Test
    public void anUnknownCompanyShowsTheServersMessage() {
        // Id 299 matches no company in the server data, so only the error toast is expected.
        open("299");
        assertEquals("企业不存在", ShadowToast.getTextOfLatestToast());
    }
}
