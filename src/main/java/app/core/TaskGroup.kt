package app.core

/**
 * The group a [Task] belongs to ([Task.parent]); null while the task stands alone.
 */
class TaskGroup
