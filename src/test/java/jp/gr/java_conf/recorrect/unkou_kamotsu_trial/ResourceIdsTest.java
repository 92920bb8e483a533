/*
 * Walks every nested class of R by reflection and looks each field up in the runtime resource
 * table by type and name. Wherever the table has such a resource, the id found must equal the
 * compiled constant.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every resource that the project defines resolves under the number that R.java gives it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void definedResourcesKeepTheirRNumbers() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int defined = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // getIdentifier returns 0 for names the table does not define, so those fields are
                // skipped, not failed.
                int id = resources.getIdentifier(field.getName(), type.getSimpleName(), pkg);
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    defined++;
                }
            }
        }
        // The count guards against a run in which every lookup misses and nothing is actually
        // compared.
        assertTrue("resources found: " + defined, defined > 200);
    }
}
