/*
 * Describes a user record with a fixed uid; editable name, avatar, age, gender and level; and
 * read-only VIP, follow and score values.
 */
package unnamed;

public interface UserProfile {
    long getUid();
    String getName();
    String getAvatar();
    void setName(String name);
    void setAvatar(String avatar);
    int getAge();
    int getGender();
    void setAge(int age);
    void setGender(int gender);
    int getLevel();
    void setLevel(int level);

    boolean isVip();
    boolean isFollowed();

    int getScore();
}
