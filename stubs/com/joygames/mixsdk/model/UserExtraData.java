// Stand-in for the Joy channel SDK's role data: keeps each value it is given.
package com.joygames.mixsdk.model;

import java.util.ArrayList;
import java.util.List;

public class UserExtraData {

    public int dataType, serverID, moneyNum, vipLevel, professionId, power, partyid, partyroleid;
    public long createRoleTime;
    public String serverName, roleID, roleName, roleLevel, profession, gender, partyname,
            partyrolename;
    public List<String> friends = new ArrayList<>();

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public void setCreateRoleTime(long createRoleTime) { this.createRoleTime = createRoleTime; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public void setFriend(String friend) { friends.add(friend); }
    public void setProfessionId(int professionId) { this.professionId = professionId; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setGender(String gender) { this.gender = gender; }
    public void setPower(int power) { this.power = power; }
    public void setPartyid(int partyid) { this.partyid = partyid; }
    public void setPartyname(String partyname) { this.partyname = partyname; }
    public void setPartyroleid(int partyroleid) { this.partyroleid = partyroleid; }
    public void setPartyrolename(String partyrolename) { this.partyrolename = partyrolename; }
}
