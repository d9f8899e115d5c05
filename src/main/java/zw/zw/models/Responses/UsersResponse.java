/*
 * Common server reply fields plus a single user and a user list; Gson fills whichever the reply
 * holds and leaves the other null.
 */
package zw.zw.models.Responses;

import java.util.List;

import zw.zw.models.User;

public class UsersResponse extends DefaultResponse {
    private User user;
    private List<User> users;

    public User getUser() {
        return user;
    }

    public List<User> getUsers() {
        return users;
    }
}
