package jb

/** The id of a changed record. */
class RecordHolder(val id: Long)
