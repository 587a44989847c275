/*
 * Collects the server endpoints the app calls. Each nested class builds one page URL by appending
 * a page name and a trailing question mark to baseServer, and lists the query keys that page
 * takes. The base comes from the schoolsme.server system property, with a built-in default, and is
 * read once when WebService is initialized. Each nested class computes its URL in its own static
 * initializer, so the base it sees is whatever baseServer holds when that nested class is first
 * touched. All fields are public, static and not final, so any code can reassign them for the
 * whole process.
 */
package com.mi.schoolsme.apis;

public class WebService {
	/**
	 * Base server url
	 **/
	 public static String baseServer = System.getProperty("schoolsme.server", "https://app.example/");
     /**
      * Reads the same property with the same default as baseServer, so both hold the same string
      * until one of them is reassigned.
      */
     public static String baseServerIP = System.getProperty("schoolsme.server", "https://app.example/");

	/**
	 * Apart from the URL, every field in these nested classes holds a string identical to its own
	 * field name. Renaming a field leaves its string alone, and editing a string changes the key
	 * without any compile error at the places that use it.
	 */
	public static class Login {
		public static String LoginUrl = baseServer + "Login.aspx?";
		public static String email = "email";
		public static String password = "password";
		public static String comid = "comid";
	}

	public static class CommunityHeader {
		public static String CommunityHeaderUrl = baseServer
				+ "CommunityHeader.aspx?";
		public static String comid = "comid";
	}

	public static class SetRSVP {
		public static String setRSVPUrl = baseServer + "setRSVP.aspx?";
		public static String memberid = "memberid";
		public static String comid = "comid";
		public static String rsvpid = "rsvpid";
		public static String rsvpstatus = "rsvpstatus";
	}

	public static class ForgotPassword {
		public static String ForgotPasswordUrl = baseServer
				+ "ForgotPassword.aspx?";
		public static String email = "email";
		public static String comid = "comid";
	}

	public static class DeleteCommunity {
		public static String DeleteCommunityUrl = baseServer
				+ "DeleteCommunity.aspx?";
		public static String memberid = "memberid";
		public static String comid = "comid";
	}

	public static class GetMemberSettings {
		public static String GetMemberSettingsUrl = baseServer
				+ "GetMemberSettings.aspx?";
		public static String memberid = "memberid";
	}

	public static class FindOranization {
		public static String FindOranizationUrl = baseServer
				+ "FindOranization.aspx?";
		public static String searchtext = "searchtext";
		public static String type = "type";
	}

	public static class Recommend {
		public static String RecommendUrl = baseServer + "Recommend.aspx?";
		public static String memberid = "memberid";
		public static String name = "name";
		public static String city = "city";
	}

	public static class GetCommunityMemberGroups {
		public static String GetCommunityMemberGroupsUrl = baseServer
				+ "GetCommunityMemberGroups.aspx?";
		public static String memberid = "memberid";
		public static String communityid = "communityid";
		public static String comtype = "comtype";
	}

	public static class GetMemberCommunities {
		public static String GetMemberCommunitiesUrl = baseServer
				+ "GetMemberCommunities.aspx?";
		public static String memberid = "memberid";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	public static class GetPassword {
		public static String GetPasswordUrl = baseServer + "GetPassword.aspx?";
		public static String memberid = "memberid";
	}

	public static class IsGroupAdmin {
		public static String IsGroupAdminUrl = baseServer + "IsGroupAdmin.aspx?";
		public static String memberid = "memberid";
		public static String groupid = "groupid";
	}

	public static class Register {
		public static String RegisterUrl = baseServer + "Register.aspx?";
		public static String comid = "comid";
		public static String firstname = "firstname";
		public static String lastname = "lastname";
		public static String email = "email";
		public static String mobile = "mobile";
		public static String password = "password";
		public static String customappid = "customappid";
	}

	/**
	 * The class name and the page differ: this URL targets GetRegistrationCode.aspx, and its only
	 * key is comid.
	 */
	public static class RegisterationCode {
		public static String RegisterationCodeUrl = baseServer
				+ "GetRegistrationCode.aspx?";
		public static String comid = "comid";
	}

	public static class SaveMemberSettings {
		public static String SaveMemberSettingsUrl = baseServer
				+ "SaveMemberSettings.aspx?";
		public static String memberid = "memberid";
		public static String firstname = "firstname";
		public static String lastname = "lastname";
		public static String email = "email";
		public static String mobile = "mobile";
		public static String password = "password";
	}

	public static class SendMessage {
		public static String SendMessageUrl = baseServer + "SendMessage.aspx?";
		public static String memberid = "memberid";
		public static String groupid = "groupid";
		public static String lastname = "lastname";
		public static String title = "title";
		public static String message = "message";
	}

	/**
	 * UpdateMemberGroup and UpdateMemberGroupLabel identify the membership by groupid plus cmid,
	 * not memberid, and differ only in whether the third key is status or grouplabel.
	 */
	public static class UpdateMemberGroup {
		public static String UpdateMemberGroupUrl = baseServer
				+ "UpdateMemberGroup.aspx?";
		public static String groupid = "groupid";
		public static String cmid = "cmid";
		public static String status = "status";
	}

	public static class UpdateMemberGroupLabel {
		public static String UpdateMemberGroupLabelUrl = baseServer
				+ "UpdateMemberGroupLabel.aspx?";
		public static String groupid = "groupid";
		public static String cmid = "cmid";
		public static String grouplabel = "grouplabel";
	}

	public static class UpdatePassword {
		public static String UpdatePasswordUrl = baseServer
				+ "UpdatePassword.aspx?";
		public static String memberid = "memberid";
		public static String password = "password";
	}

	/**
	 * Shares its key pattern with GetEvents, GetNotes, GetMessage, GetDeleted and GetMedia: an
	 * item id (here blogid) plus memberid, comid and comtype.
	 */
	public static class GetNews {
		public static String GetNewsUrl = baseServer + "GetNews.aspx?";
		public static String blogid = "blogid";
		public static String memberid = "memberid";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	public static class GetMessageGroups {
		public static String GetMessageGroupsUrl = baseServer
				+ "GetMessageGroups.aspx?";
		public static String memberid = "memberid";
	}

	public static class GetEvents {
		public static String GetEventsUrl = baseServer + "GetEvents.aspx?";
		public static String memberid = "memberid";
		public static String eventid = "eventid";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	public static class GetBanners {
		/**
		 * Page names are appended exactly as written, including lower-case ones such as
		 * getBanners.aspx and getmedia.aspx, so any change to their spelling or case changes the
		 * requested path.
		 */
		public static String GetBannersUrl = baseServer + "getBanners.aspx?";
		public static String comid = "comid";
	}

	public static class AddOrganization {
		public static String AddOrganizationUrl = baseServer
				+ "AddOrganization.aspx?";
		public static String comid = "comid";
		public static String memberid = "memberid";
	}

	public static class GetNewsLetters {
		public static String GetNewsLettersUrl = baseServer
				+ "GetNewsLetters.aspx?";
		public static String memberid = "memberid";
		public static String newsletterid = "newsletterid";
	}

	public static class GetNotes {
		public static String GetNotesUrl = baseServer + "GetNotes.aspx?";
		public static String memberid = "memberid";
		public static String noteid = "noteid";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	public static class GetMessage {
		public static String GetMessageUrl = baseServer + "GetMessage.aspx?";
		public static String memberid = "memberid";
		public static String messageid = "messageid";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	public static class MemberAvailableGroups {
		public static String MemberAvailableGroupsUrl = baseServer
				+ "MemberAvailableGroups.aspx?";
		public static String memberid = "memberid";
	}

	public static class GetDeleted {
		public static String GetDeletedUrl = baseServer + "GetDeleted.aspx?";
		public static String memberid = "memberid";
		public static String id = "id";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	/**
	 * Unlike its siblings the class name starts lower-case, so references must be written as
	 * WebService.getContactDetails.
	 */
	public static class getContactDetails {
		public static String getContactDetailsUrl = baseServer
				+ "getContactDetails.aspx?";
		public static String memberid = "memberid";
		public static String comid = "comid";
		public static String comtype = "comtype";
	}

	public static class GetMedia {
		public static String GetMediaUrl = baseServer + "getmedia.aspx?";
		public static String memberid = "memberid";
		public static String comid = "comid";
		public static String mediaid = "mediaid";
		public static String comtype = "comtype";
	}

	/**
	 * NewRegister1 and NewRegister2 target Register1.aspx and Register2.aspx. Both carry the comid
	 * and genericid keys, and their URL fields are NewRegisterUrl1 and NewRegisterUrl2 rather than
	 * a shared name.
	 */
	public static class NewRegister1 {
		public static String NewRegisterUrl1 = baseServer + "Register1.aspx?";
		public static String comid = "comid";
		public static String registerid = "registerid";
		public static String genericid = "genericid";
	}

	public static class NewRegister2 {
		public static String NewRegisterUrl2 = baseServer + "Register2.aspx?";
		public static String comid = "comid";
		public static String firstname = "firstname";
		public static String lastname = "lastname";
		public static String email = "email";
		public static String customappid = "customappid";
		public static String genericid = "genericid";
	}

	/**
	 * The URL field here is named RegisterUrl, the same as in Register, but it points to
	 * RegisterMember.aspx, so code must qualify it by class to reach the intended page. Unlike
	 * Register it has no comid or mobile key.
	 */
	public static class RegisterMember {
		public static String RegisterUrl = baseServer + "RegisterMember.aspx?";
		public static String firstname = "firstname";
		public static String lastname = "lastname";
		public static String email = "email";
		public static String password = "password";
		public static String customappid = "customappid";
		public static String genericid = "genericid";
	}

}
