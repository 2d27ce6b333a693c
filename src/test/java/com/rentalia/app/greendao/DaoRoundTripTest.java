/*
 * Writes entities through greenDAO into a dao-test.db database opened by DaoMaster.DevOpenHelper
 * and reads them back. Between writing and reading, each test clears the session, so the values
 * come from the database and not from cached objects. open() builds a new helper and session
 * before every test, and close() closes the helper afterwards. The checks cover scalar fields,
 * nested image and location values, a null column used in a query, a to-many through a join
 * entity, and a raw bitwise WHERE condition.
 */
package com.rentalia.app.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.rentalia.app.data.ChatBox;
import com.rentalia.app.data.ChatBoxAndUser;
import com.rentalia.app.data.ImageInfo;
import com.rentalia.app.data.Location;
import com.rentalia.app.data.Snap;
import com.rentalia.app.data.User;

import org.greenrobot.greendao.query.WhereCondition;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Snaps and users go into the chat cache through DaoMaster/DaoSession and come back as they were. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {

    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        // Passing null for the CursorFactory means the default cursors are used.
        helper = new DaoMaster.DevOpenHelper(ApplicationProvider.getApplicationContext(), "dao-test.db", null);
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void snapRoundTrip() {
        Snap snap = new Snap();
        snap.setId(101L);
        snap.setLocal_id(9001L);
        snap.setChatbox_id(7L);
        snap.setType(8);
        snap.setOwnerId(42L);
        snap.setOwner_name("Ann");
        snap.setCreate_time(1700000000123L);
        snap.setText_content("hi");
        ImageInfo image = new ImageInfo(5L, "http://127.0.0.1/files/5");
        image.setWidth(640);
        image.setHeight(480);
        // The image list and the location are nested objects. The asserts after reload check
        // several of their fields one by one.
        snap.setMulti_images(Arrays.asList(image));
        Location location = new Location();
        location.setName("Home");
        location.setLatitude(1.5);
        snap.setLocation(location);
        session.getSnapDao().insertOrReplace(snap);
        // clear() empties the identity scope. Without it, load(101) could hand back the same
        // instance, and assertNotSame would fail.
        session.clear();

        Snap loaded = session.getSnapDao().load(101L);
        assertNotSame(snap, loaded);
        assertEquals(9001L, loaded.getLocal_id());
        assertEquals(42L, loaded.getOwnerId());
        assertEquals("Ann", loaded.getOwner_name());
        assertEquals(1700000000123L, loaded.getCreate_time());
        // is_draft was never set, so it reads back as null, which the isNull() query below depends
        // on.
        assertNull(loaded.getIs_draft());
        assertEquals("http://127.0.0.1/files/5", loaded.getMulti_images().get(0).getImg_url());
        assertEquals(480, loaded.getMulti_images().get(0).getHeight());
        assertEquals("Home", loaded.getLocation().getName());
        assertEquals(1.5, loaded.getLocation().getLatitude(), 0.0);

        List<Snap> notDrafts = session.getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(7L), SnapDao.Properties.Is_draft.isNull()).list();
        assertEquals(1, notDrafts.size());
    }

    @Test
    public void userRoundTripAndChatBoxMembers() {
        User user = new User();
        user.setUid(42L);
        user.setNick_name("Ann");
        user.setAvatar_url("http://127.0.0.1/files/1");
        user.setRelation(2);
        session.getUserDao().insertOrReplace(user);
        ChatBox chatBox = new ChatBox();
        chatBox.setId(7L);
        session.getChatBoxDao().insertOrReplace(chatBox);
        // A null join-row id leaves it to the database to assign. The row links chatbox 7 to user
        // 42.
        session.getChatBoxAndUserDao().insert(new ChatBoxAndUser(null, 7L, 42L));
        session.clear();

        User loaded = session.getUserDao().load(42L);
        assertEquals("Ann", loaded.getNick_name());
        assertEquals("http://127.0.0.1/files/1", loaded.getAvatar_url());
        // getUsers follows the ChatBoxAndUser join rows, so its one member is user 42.
        List<User> members = session.getChatBoxDao().load(7L).getUsers();
        assertEquals(1, members.size());
        assertEquals(42L, members.get(0).getUid());

        // Tests bit 2 of RELATION in raw SQL. With relation 2 the test holds (2 & 2 = 2); after
        // setting 0 it does not (0 & 2 = 0), so unique() returns null.
        WhereCondition related = new WhereCondition.StringCondition("RELATION & 2 = 2");
        assertNotNull(session.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(42L), related).unique());
        loaded.setRelation(0);
        // update() works on loaded because it came from load() and is attached to the session.
        loaded.update();
        assertNull(session.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(42L), related).unique());
    }
}
