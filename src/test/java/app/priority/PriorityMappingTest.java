/*
 * Checks that toValue and fromValue invert each other for every Priority. It also pins HIGHEST to
 * 2, 1 to VERY_LOW, and 3 to an IllegalArgumentException.
 */
package app.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {

    @Test
    public void everyPriorityMapsToItsValueAndBack() {
        // The round trip walks all enum values, so any Priority without a mapping fails here.
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST));
        assertEquals(Priority.VERY_LOW, PriorityMapping.fromValue(1));
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(3));
    }
}
