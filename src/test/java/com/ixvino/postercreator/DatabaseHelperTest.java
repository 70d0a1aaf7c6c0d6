/*
 * Round-trips posters through DatabaseHelper. It inserts two, reads them back in insertion order
 * with every field, deletes one by its object and checks that only the other remains.
 */
package com.ixvino.postercreator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void insertReadBackAndDeleteById() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The given id "99" is not kept; the database numbers rows from 1, as the assertions below
        // show.
        db.insertPoster(new Poster("99", "Jane", "1001", "Designer"));
        db.insertPoster(new Poster(null, "Bob", "1002", "Manager"));

        List<Poster> posters = db.getPosters();
        assertEquals(2, posters.size());
        Poster jane = posters.get(0);
        assertEquals("1", jane.id);
        assertEquals("Jane", jane.name);
        assertEquals("1001", jane.file);
        assertEquals("Designer", jane.position);

        db.deletePoster(jane);
        posters = db.getPosters();
        assertEquals(1, posters.size());
        assertEquals("Bob", posters.get(0).name);
    }
}
