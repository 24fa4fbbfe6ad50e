/*
 * Value holder for one uuid string. equals and hashCode follow uuid alone and call into it, so
 * uuid must not be null; toString labels it DeviceInfo.
 */
package melbera.login.model;

public final class DeviceInfo2 {
    public final String uuid;

    public DeviceInfo2(String uuid) {
        super();
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof DeviceInfo2 ? this.uuid.equals(((DeviceInfo2)other).uuid) : false;
    }

    @Override
    public final int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceInfo(uuid=" + this.uuid + ")";
    }
}
