/* Stand-in for Realm's RealmObject: the base of the objects the in-memory Realm stores. */
package io.realm;

public abstract class RealmObject {
}
