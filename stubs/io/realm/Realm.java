/*
 * Stand-in for Realm (its native store loads on Android devices only): an in-memory store, one per
 * app data folder, of the members the app calls. The objects it hands out are the stored ones, so
 * changes made in a transaction stay.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> stores = new HashMap<>();
    private static Map<Class<?>, List<RealmObject>> store;
    private static RealmConfiguration defaultConfiguration;
    private boolean closed;

    public static synchronized void init(Context context) {
        store = stores.computeIfAbsent(context.getFilesDir().getPath(), path -> new HashMap<>());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Unlike Realm, whose init also sets a default configuration, this stub also needs
        // setDefaultConfiguration.
        if (store == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init and setDefaultConfiguration first");
        }
        return new Realm();
    }

    /**
     * Writes need no transaction in this stub, while Realm throws on writes made outside one.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        return (List<E>) (List<?>) store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(objects(clazz));
    }

    /**
     * Stores and returns the given object itself, where Realm returns a managed copy.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        List<E> objects = objects((Class<E>) object.getClass());
        Field key = primaryKey(object.getClass());
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object || key != null
                    && Objects.equals(read(objects.get(i), key.getName()), read(object, key.getName()))) {
                objects.set(i, object);
                return object;
            }
        }
        objects.add(object);
        return object;
    }

    /**
     * There is no check for a primary key already taken, unlike Realm, which throws.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            primaryKey(clazz).set(object, primaryKeyValue);
            objects(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        objects(clazz).clear();
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    static Object read(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName, e);
        }
    }
}
