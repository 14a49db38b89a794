/*
 * Checks the saved-account store and the phone field directly, without opening any screen.
 * DataRepository is fetched anew through DataProvider at each step, so every read after a write
 * shows what the store keeps beyond one handle. The account test covers per-platform lists sorted
 * by login time, the last account, id assignment on insert, update in place on a known id, and
 * delete. The phone test covers which inputs PhoneEditText accepts and how getRightPhone
 * normalises them.
 */
package com.talvavia.sdk.witgame;

import android.content.Context;

import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.ui.widget.PhoneEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The saved-account store and the phone-number field that the account screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {
    /**
     * The test assumes the store starts empty for this application, and the null last account at
     * the start asserts it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * uid and password come from the name: "a" gives uid "ua" and password "pa", which is why the
     * second TALVAVIA row is checked by "pa".
     */
    private static AccountRecord record(String name, Platform platform, long time) {
        return new AccountRecord().setUid("u" + name).setUsername(name).setPassword("p" + name)
                .setRememberPassword(true).setPlatform(platform).setLoginTime(time);
    }

    @Test
    public void accountsSurviveANewStoreNewestFirstAndIdZeroAdds() {
        DataRepository first = DataProvider.getRepository(app);
        assertNull(first.getLastAccount());
        AccountRecord a = record("a", Platform.TALVAVIA, 100);
        AccountRecord b = record("b", Platform.TALVAVIA, 300);
        first.saveAccount(a);
        first.saveAccount(b);
        // The WX record must stay out of the TALVAVIA list. Its time of 200 is below b's 300, so b
        // is still the last account.
        first.saveAccount(record("w", Platform.WX, 200));
        // saveAccount writes the new id back into the object it was given. That id is what later
        // lets a save of the same object update rather than insert.
        assertNotEquals(0, a.getId());
        assertNotEquals(a.getId(), b.getId());

        DataRepository second = DataProvider.getRepository(app);
        List<AccountRecord> talvavia = second.getAccounts(Platform.TALVAVIA);
        assertEquals(2, talvavia.size());
        // Newest login first: b (300) comes before a (100).
        assertEquals("b", talvavia.get(0).getUsername());
        assertEquals("pa", talvavia.get(1).getPassword());
        assertEquals(1, second.getAccounts(Platform.WX).size());
        assertEquals("b", second.getLastAccount().getUsername());

        // A known id updates that record in place.
        second.saveAccount(talvavia.get(1).setLoginTime(400).setAutoLogin(true));
        // The size stays 2, which shows the save replaced a's row. Its new time of 400 is above
        // b's 300, so a moves to the front and becomes the last account.
        List<AccountRecord> updated = DataProvider.getRepository(app).getAccounts(Platform.TALVAVIA);
        assertEquals(2, updated.size());
        assertEquals("a", updated.get(0).getUsername());
        assertTrue(updated.get(0).isAutoLogin());
        assertEquals("a", DataProvider.getRepository(app).getLastAccount().getUsername());

        // Deleting a (400) leaves b (300) as both the only TALVAVIA row and the last account.
        DataProvider.getRepository(app).deleteAccount(updated.get(0));
        assertEquals(1, DataProvider.getRepository(app).getAccounts(Platform.TALVAVIA).size());
        assertEquals("b", DataProvider.getRepository(app).getLastAccount().getUsername());
    }

    @Test
    public void phoneFieldTakesOnlyMainlandMobileNumbers() {
        PhoneEditText phone = new PhoneEditText(app);
        // These are accepted: a plain 11-digit number, another 1x prefix, +86 with spaces and
        // dashes, and 86 without the plus. Each one reduces to an 11-digit result.
        for (String good : new String[]{"13800138000", "19912345678", "+86 138-0013-8000", "8613800138000"}) {
            phone.setText(good);
            assertTrue(good, phone.isValid());
            assertEquals("13800138000".length(), phone.getRightPhone().length());
        }
        phone.setText("+86 138-0013-8000");
        assertEquals("13800138000", phone.getRightPhone());
        // These are rejected: empty, a second digit of 2, 10 digits, 12 digits, a letter, and a
        // leading 0.
        for (String bad : new String[]{"", "12800138000", "1380013800", "138001380001", "1380013800a", "02112345678"}) {
            phone.setText(bad);
            assertFalse(bad, phone.isValid());
        }
    }
}
