/*
 * Inserts one WorkTag row for each tag of a work id; b only delegates to a.
 */
@file:JvmName("c_2")

package androidx.work.impl.model

fun WorkTagDao.a(id: String, tags: Set<String>) {
    for (tag in tags) {
        insert(WorkTag(tag, id))
    }
}

fun WorkTagDao.b(id: String, tags: Set<String>) = a(id, tags)
