/*
 * Holds a static int shared across the app, which is 0 until assigned.
 */
package shared.client.app.category.main.approval;

public class ApprovalPage {
    public static int serviceTypeIndex;
}
