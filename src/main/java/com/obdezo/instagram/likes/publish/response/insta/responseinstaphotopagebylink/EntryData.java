/*
 * Gson data holder whose only field takes the JSON array under key "PostPage" as a list of
 * PostPageItem objects. The list stays null if the key is absent.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryData{

	@SerializedName("PostPage")
	private List<PostPageItem> postPage;

	public void setPostPage(List<PostPageItem> postPage){
		this.postPage = postPage;
	}

	public List<PostPageItem> getPostPage(){
		return postPage;
	}

	@Override
 	public String toString(){
		// The list prints through its own toString, so an absent key shows as 'null'.
		return 
			"EntryData{" + 
			"postPage = '" + postPage + '\'' + 
			"}";
		}
}
