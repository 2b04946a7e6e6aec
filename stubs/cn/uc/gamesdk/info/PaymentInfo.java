/*
 * Stand-in for the UC game SDK's payment request; the SDK itself can't be had here.
 */
package cn.uc.gamesdk.info;

public class PaymentInfo {

    private String customInfo;
    private int serverId;
    private String roleId;
    private String roleName;
    private String grade;
    private float amount;
    private String notifyUrl;
    private String transactionNumCP;

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }

    public float getAmount() {
        return amount;
    }

    public String toString() {
        return transactionNumCP + " amount=" + amount + " customInfo=" + customInfo + " serverId=" + serverId
                + " role=" + roleId + "," + roleName + "," + grade + " notifyUrl=" + notifyUrl;
    }
}
