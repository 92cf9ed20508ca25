/*
 * Checks that Robolectric creates the manifest's TicketApplication as the running application, not
 * a default Application.
 */
package org.zalsatec.act;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startsTheManifestApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TicketApplication);
    }
}
