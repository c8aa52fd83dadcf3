// Stand-in for GroupManager (a permissions plugin, not served by any registry here): the plugin
// only names its type and reads its files itself.
package org.anjocaido.groupmanager;

public class GroupManager {
}
