/*
 * Immutable user record with value equality over all six fields. grade is compared by identity
 * because it is an enum, and loginId, name and ci must be non-null since equals and hashCode call
 * into them.
 */
package melbera.login.model;

/**
 * 사용자 정보
 */
public final class MyInfo {
    public final MembershipGrade grade;
    public final boolean isExpiredPassword;
    public final String loginId;
    public final String name;
    public final long id;
    public final String ci;

    public MyInfo(String loginId, String name, MembershipGrade grade,
                  boolean isExpiredPassword, long id, String ci) {
        super();
        this.loginId = loginId;
        this.name = name;
        this.grade = grade;
        this.isExpiredPassword = isExpiredPassword;
        this.id = id;
        this.ci = ci;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof MyInfo ? this.loginId.equals(((MyInfo)other).loginId) && this.name.equals(((MyInfo)other).name) && this.grade == ((MyInfo)other).grade && this.isExpiredPassword == ((MyInfo)other).isExpiredPassword && this.id == ((MyInfo)other).id && this.ci.equals(((MyInfo)other).ci) : false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order loginId, name, grade, isExpiredPassword, id, ci,
        // multiplying by 31 at each step; Long.hashCode folds the high and low halves of id, so id
        // 1 contributes 1.
        return (this.ci.hashCode() + (Long.hashCode(this.id) + (Boolean.hashCode(this.isExpiredPassword) + (this.grade.hashCode() + (this.name.hashCode() + this.loginId.hashCode() * 0x1F) * 0x1F) * 0x1F) * 0x1F) * 0x1F);
    }

    @Override
    public final String toString() {
        // Prints every field, ci and loginId included.
        return "MyInfo(loginId=" + this.loginId + ", name=" + this.name + ", grade=" + this.grade + ", isExpiredPassword=" + this.isExpiredPassword + ", id=" + this.id + ", ci=" + this.ci + ")";
    }
}
