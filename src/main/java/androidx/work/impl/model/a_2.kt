/*
 * Extensions that read or delete a SystemIdInfo row using a WorkGenerationalId's spec id and
 * generation; c and d only delegate to a and b.
 */
@file:JvmName("a_2")

package androidx.work.impl.model

fun SystemIdInfoDao.a(id: WorkGenerationalId) =
    getSystemIdInfo(id.workSpecId, id.generation)

fun SystemIdInfoDao.b(id: WorkGenerationalId) =
    removeSystemIdInfo(id.workSpecId, id.generation)

fun SystemIdInfoDao.c(id: WorkGenerationalId) = a(id)

fun SystemIdInfoDao.d(id: WorkGenerationalId) = b(id)
