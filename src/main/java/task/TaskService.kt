package task

/** The task backend's Retrofit service; the task calls go through ApiService. */
interface TaskService
