package unnamed

import android.service.notification.NotificationListenerService

/** Once the user grants it notification access, the app may read the players' media sessions. */
class MusicListenerService : NotificationListenerService()
