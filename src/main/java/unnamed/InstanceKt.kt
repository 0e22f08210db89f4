/*
 * Extension property on SingletonHolder2 that returns AppInstance.getInstance() on each access.
 */
package unnamed

val SingletonHolder2.instance2: AppInstance
    get() {
        return AppInstance.getInstance()
    }
