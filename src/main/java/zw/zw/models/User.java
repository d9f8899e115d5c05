/*
 * Member record that Gson builds both from server replies and from the JSON that SharedPrefManager
 * stores. It has only getters, so Gson sets the values by field reflection. Field names must
 * therefore match the JSON keys, as TestSupport.signIn relies on for id, apiKey, name and
 * fullName.
 */
package zw.zw.models;

public class User {
    private int id, gender, age;
    private String apiKey, fullName, name, country, genderValue, anotherDta, photoFullLink;

    public int getId() {
        return id;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getGenderValue() {
        return genderValue;
    }

    public String getAnotherDta() {
        return anotherDta;
    }

    public int getAge() {
        return age;
    }

    public String getPhotoFullLink() {
        return photoFullLink;
    }

    public int getGender() {
        return gender;
    }
}
