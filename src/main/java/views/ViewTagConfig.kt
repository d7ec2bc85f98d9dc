package views

// The tag ids DispatchRunnable's default kind sets on its views; -1 leaves that tag alone.
class ViewTagConfig(val startTimeTagId: Int, val resetTagId: Int)
