/*
 * Metadata that ObjectBox uses to map UserInfo to its stored form. Each Property pairs a field's
 * ordinal position with its model id, type and name. The accessors hand these constants, the id
 * getter and the cursor factory to the store, and UserInfoCursor reads its property ids from here.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {
    public static final int __ENTITY_ID = 27;
    public static final String __ENTITY_NAME = "UserInfo";
    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    public static final String __DB_NAME = "UserInfo";
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    public static final UserInfo_.UserInfoIdGetter __ID_GETTER = new UserInfo_.UserInfoIdGetter();

    /**
     * Must be initialised before the Property fields, since each one passes __INSTANCE.
     */
    public static final UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * Ordinal 0 and the true flag mark this property as the id.
     */
    public static final Property<UserInfo> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<UserInfo> fullVersion = new Property(__INSTANCE, 1, 3, Boolean.TYPE, "fullVersion");
    public static final Property<UserInfo> trialTimestamp = new Property(__INSTANCE, 2, 5, Long.TYPE, "trialTimestamp");
    /**
     * Listed in ordinal order, matching each Property's second argument.
     */
    public static final Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{id, fullVersion, trialTimestamp};
    public static final Property<UserInfo> __ID_PROPERTY = id;

    public UserInfo_() {
    }

    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "UserInfo";
    }

    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "UserInfo";
    }

    /**
     * Same value as __ENTITY_ID, so the two must change together.
     */
    public int getEntityId() {
        return 27;
    }

    @Internal
    public static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        public long getId(UserInfo object) {
            return object.id;
        }
    }
}
