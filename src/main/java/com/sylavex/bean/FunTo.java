/*
 * Plain data holder with public fields for one posted item: author fields, content, picture
 * strings, counters and flags. username, uid, fid, nickname, portrait, pics and giftpics start as
 * empty strings. objectId, source, content, createdAt and updatedAt stay null unless set.
 */
package com.sylavex.bean;

public class FunTo{
	

	public String username="";
	public String uid="";
	public String fid="";
	public String objectId;
	public String source;
	public String content;
	public String nickname="";
	public String portrait="";
	public String pics="";
	public String createdAt;
	public String updatedAt;
	public String giftpics="";
	public boolean male;
	public int upnum;
	public int downnum;
	public int sharenum;
	public int follow;
	public boolean ugc;
	public int levels;
	public FunTo(){
		super();
	}
	/**
	 * Sets only these six fields; every other field keeps its default.
	 */
	public FunTo(String fid, String objectId, String content,String source,
			int upnum, int sharenum) {
		super();
		this.fid = fid;
		this.objectId = objectId;
		this.content = content;
		this.source=source;
		this.upnum=upnum;
		this.sharenum=sharenum;
	}
	/**
	 * The parameter order (fid, username, uid) differs from the field order. This constructor does
	 * not set source, so it stays null.
	 */
	public FunTo(String fid,String username,String uid, String objectId, String content, String nickname,
			String portrait, String pics, String createdAt, String updatedAt,
			String giftpics, boolean male, int upnum, int downnum,
			int sharenum, int follow, boolean ugc, int levels) {
		super();
		this.fid=fid;
		this.uid = uid;
		this.username=username;
		this.objectId = objectId;
		this.content = content;
		this.nickname = nickname;
		this.portrait = portrait;
		this.pics = pics;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.giftpics = giftpics;
		this.male = male;
		this.upnum = upnum;
		this.downnum = downnum;
		this.sharenum = sharenum;
		this.follow = follow;
		this.ugc = ugc;
		this.levels = levels;
	}
	@Override
	public String toString() {
		// Prints every field except fid.
		return "FunTo [username=" + username + ", uid=" + uid + ", objectId="
				+ objectId + ", source=" + source + ", content=" + content
				+ ", nickname=" + nickname + ", portrait=" + portrait
				+ ", pics=" + pics + ", createdAt=" + createdAt + ", updatedAt="
				+ updatedAt + ", giftpics=" + giftpics + ", male=" + male
				+ ", upnum=" + upnum + ", downnum=" + downnum + ", sharenum="
				+ sharenum + ", follow=" + follow + ", ugc=" + ugc + ", levels="
				+ levels + "]";
	}
	
}
